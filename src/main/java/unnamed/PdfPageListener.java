/*
 * Has only onDocumentLoaded, so a lambda can implement it.
 */
package unnamed;

/**
 * Told when the document is loaded, with its page count.
 */
public interface PdfPageListener {
    void onDocumentLoaded(int pageCount);
}
