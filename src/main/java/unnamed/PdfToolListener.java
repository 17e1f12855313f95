/*
 * One callback with no arguments and no result, run after the close.
 */
package unnamed;

/**
 * Told when the document was closed.
 */
public interface PdfToolListener {
    void onDocumentClosed();
}
