/*
 * Has a single method, so a lambda can implement it.
 */
package unnamed;

/**
 * Told the font at the caret of the text being edited.
 */
public interface PdfDocumentCallback {
    void onFontChanged(PdfFontInfo fontInfo);
}
