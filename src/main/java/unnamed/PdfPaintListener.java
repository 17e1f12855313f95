package unnamed;

/**
 * Told when a page was rendered again.
 */
public interface PdfPaintListener {
    void onRenderComplete(int pageIndex);
}
