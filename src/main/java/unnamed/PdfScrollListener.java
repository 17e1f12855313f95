/*
 * One method, given the failing page's index and the Throwable raised.
 */
package unnamed;

/**
 * Told when a page could not be opened.
 */
public interface PdfScrollListener {
    void onPageError(int pageIndex, Throwable error);
}
