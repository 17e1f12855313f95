/*
 * The handle is attached with setupLayout and detached with release. hide, show and isShown toggle
 * it, while setScroll and setPageNum update what it shows.
 */
package unnamed;

import com.rendalix.pdf.view.PDFView;

/**
 * The scroll handle of a PDFView: placed on the view, moved with the scroll position, shows the
 * page number.
 */
public interface SeekBarHandle {
    void setupLayout(PDFView pdfView);

    void release();

    /**
     * Scroll position 0..1.
     */
    void setScroll(float position);

    void hide();

    void show();

    boolean isShown();

    /**
     * 1-based page number.
     */
    void setPageNum(int pageNum);
}
