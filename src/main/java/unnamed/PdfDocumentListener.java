/*
 * One method, given the clicked link's URL as a string.
 */
package unnamed;

/**
 * Told when a link in the document was clicked.
 */
public interface PdfDocumentListener {
    void onLinkClick(String url);
}
