/*
 * Single-method callback that receives a PdfDocument2.Selection from its caller.
 */
package unnamed;

public interface SelectionListener {
    void onSelection(PdfDocument2.Selection selection);
}
