/*
 * The single int parameter is a page count or a page index, depending on the event.
 */
package unnamed;

/**
 * Told when the first page of a load is on screen (given the page count) and when a page was
 * rendered again (given its index).
 */
public interface PdfPaintListener {
    void onRenderComplete(int pageIndex);
}
