/*
 * Paints the visible pages of a PDFView in one pass. draw works out the visible span along the
 * scroll axis, walks the pages in order until one starts past it, and hands each visible page to
 * the view's drawPage with a painter. The painter fills white paper, then draws the page's
 * rendered part, the text selection, the editor overlay and the selected image frame. Everything
 * is scaled from zoom-1 page coordinates.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rendalix.pdf.view.PDFView;

/**
 * Draws the rendered pages of a PDFView at its zoom, and the text selection over them. The
 * canvas comes already moved by the view's scroll offsets.
 */
public class ZoomHelper {
    public static final int DRAW_MODE = 1;

    /**
     * Paints and rectangles are created once and shared by every page and frame this helper draws.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paperPaint = new Paint();
    private final Paint selectionPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final RectF dst = new RectF();
    private final RectF partRect = new RectF();

    private ZoomHelper() {
        paperPaint.setColor(Color.WHITE);
        paperPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(Color.argb(80, 0, 120, 255));
        selectionPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.rgb(0, 120, 255));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public static ZoomHelper create() {
        return new ZoomHelper();
    }

    public void draw(int mode, Canvas canvas, final PDFView pdfView) {
        final PdfDocument document = pdfView.pdfDocument;
        if (document == null || mode != DRAW_MODE) {
            return;
        }
        final float zoom = pdfView.getZoom();
        final boolean vertical = pdfView.isSwipeVertical();
        // Offsets are negative as the content scrolls, so negating one gives the visible start: a
        // vertical view at y offset -1500 and 800 high shows 1500 to 2300.
        float start = -(vertical ? pdfView.getCurrentYOffset() : pdfView.getCurrentXOffset());
        float end = start + (vertical ? pdfView.getHeight() : pdfView.getWidth());
        PagePainter painter = new PagePainter() {
            @Override
            public void paint(Canvas c, float width, float height, int pageIndex) {
                // The secondary offset moves the page across the scroll axis, horizontally when
                // scrolling vertically and vertically otherwise.
                float secondary = document.getSecondaryPageOffset(pageIndex, zoom);
                float dx = vertical ? secondary : 0;
                float dy = vertical ? 0 : secondary;
                dst.set(dx, dy, dx + width, dy + height);
                // White paper is painted first so any area the bitmap does not cover still shows a
                // page.
                c.drawRect(dst, paperPaint);
                PagePart part = pdfView.pageRenderer.getPart(pageIndex);
                // A recycled bitmap cannot be drawn, so it is skipped and the page stays plain
                // white.
                if (part != null && !part.getRenderedBitmap().isRecycled()) {
                    RectF bounds = part.getPageRelativeBounds();
                    // Part bounds are fractions of the page, so they are scaled by the page's
                    // drawn width and height.
                    partRect.set(dx + bounds.left * width, dy + bounds.top * height,
                            dx + bounds.right * width, dy + bounds.bottom * height);
                    c.drawBitmap(part.getRenderedBitmap(), null, partRect, bitmapPaint);
                }
                TextSelector selector = TextSelector.getInstance();
                // Selection rectangles are kept at zoom 1 and shown only on the page they were
                // made on.
                if (selector.hasSelection() && selector.lastSelectPage == pageIndex) {
                    for (RectF r : selector.selectRects) {
                        c.drawRect(dx + r.left * zoom, dy + r.top * zoom, dx + r.right * zoom, dy + r.bottom * zoom, selectionPaint);
                    }
                }
                // the paragraph being edited, and the image selected for editing
                EditorOverlay.getInstance().draw(c, pageIndex, dx, dy, zoom);
                RectF image = PdfImageEditor.getInstance().selectRect;
                if (PdfImageEditor.getInstance().pageIndex == pageIndex && image != null && !image.isEmpty()) {
                    c.drawRect(dx + image.left * zoom, dy + image.top * zoom, dx + image.right * zoom, dy + image.bottom * zoom, framePaint);
                }
            }
        };
        for (int i = 0; i < document.getPageCount(); i++) {
            float offset = document.getPageOffset(i, zoom);
            // Pages are walked in offset order, so the first page starting past the visible end
            // ends the loop; with end 2300, a page at 2400 stops it.
            if (offset > end) {
                break;
            }
            // A page that ends before the visible start is skipped; offset 1200 with length 400
            // ends at 1600, past a start of 1500, so that page is drawn.
            if (offset + document.getPageLength(i, zoom) >= start) {
                // a page changed by an edit is rendered again
                if (pdfView.pageRenderer.isStale(i)) {
                    pdfView.annotations.refreshPage(i);
                }
                pdfView.drawPage(canvas, i, painter);
            }
        }
    }
}
