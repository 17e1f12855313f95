/*
 * One callback with the new page index and the total page count.
 */
package unnamed;

/**
 * Told when the shown page changes.
 */
public interface PdfTouchListener2 {
    void onPageChanged(int pageIndex, int pageCount);
}
