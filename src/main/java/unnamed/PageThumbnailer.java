/*
 * Renders a rectangle of a PDF page into a Bitmap off the UI thread and hands the result to the
 * PDFView on its UI thread. renderPageAsync queues the work through ThreadUtils. renderPage opens
 * the page, allocates a bitmap sized from the RenderingTask, maps the task's fractional bounds to
 * a pixel rectangle with computeRenderBounds, and has the PdfDocument draw into the bitmap. The
 * single lazily created instance holds scratch fields that each render overwrites.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.rendalix.pdf.exception.PageOpenException;
import com.rendalix.pdf.view.PDFView;

public class PageThumbnailer {
    private static final String TAG = "jm2";
    /**
     * Scratch objects reused by every computeRenderBounds call; renderPage reads roundedBounds
     * afterwards.
     */
    private RectF tempRect = new RectF();
    private Rect roundedBounds = new Rect();
    private Matrix matrix = new Matrix();

    /**
     * Maps the task's fractional bounds to the pixel rectangle where the whole page must be drawn
     * so that only that region fills the w×h bitmap. The translation is applied before scaling, so
     * the offset is scaled too. For example, w=1000, h=800 and bounds (0.25, 0, 0.75, 0.5)
     * translate by (−250, 0), scale by 2 and 2, and map (0, 0, 1000, 800) to (−500, 0, 1500,
     * 1600).
     */
    private void computeRenderBounds(int w, int h, RectF bounds) {
        matrix.reset();
        matrix.postTranslate(-bounds.left * w, -bounds.top * h);
        matrix.postScale(1 / bounds.width(), 1 / bounds.height());
        Logger2.debug(TAG, "proceed: " + matrix.toString());
        tempRect.set(0, 0, w, h);
        matrix.mapRect(tempRect);
        Logger2.debug(TAG, "proceed: " + tempRect.toString());
        tempRect.round(roundedBounds);
    }

    /**
     * Uses the holder-class idiom: class initialization creates INSTANCE on the first call,
     * exactly once.
     */
    public static PageThumbnailer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final PageThumbnailer INSTANCE = new PageThumbnailer();
    }

    private PagePart renderPage(RenderingTask renderingTask, PDFView pdfView) throws PageOpenException {
        PdfDocument pdfDocument = pdfView.pdfDocument;
        // Opening the page can throw PageOpenException, which propagates up to renderPageAsync.
        pdfDocument.openPage(renderingTask.pageIndex);
        // A size below 0.5 rounds to 0 and, like a page with an error, yields null instead of a
        // part.
        int renderedWidth = Math.round(renderingTask.width);
        int renderedHeight = Math.round(renderingTask.height);
        if (renderedWidth == 0 || renderedHeight == 0 || pdfDocument.pageHasError(renderingTask.pageIndex)) {
            return null;
        }
        Bitmap renderBitmap = null;
        try {
            Logger2.debug(TAG, "proceed: w:" + renderedWidth + "h:" + renderedHeight + "RectF:" + renderingTask.bounds);
            // ARGB_8888 keeps transparency when the task asks for alpha, while RGB_565 uses half
            // the memory per pixel. An IllegalArgumentException from createBitmap is caught and
            // turned into null.
            renderBitmap = Bitmap.createBitmap(renderedWidth, renderedHeight, renderingTask.alphaEnabled ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Cannot create bitmap", e);
            return null;
        }
        computeRenderBounds(renderedWidth, renderedHeight, renderingTask.bounds);

        Logger2.debug(TAG, "proceed: roundedRenderBounds " + roundedBounds.toString());
        // If the view was recycled while the bitmap was being prepared, nothing is rendered and
        // null is returned.
        if (pdfView.recycled) {
            return null;
        }
        Logger2.debug(TAG, "proceed: 是否是缩略图" + renderingTask.thumbnail + " page " + renderingTask.pageIndex);
        pdfDocument.renderPageBitmap(renderBitmap, renderingTask.pageIndex, roundedBounds,
                renderingTask.annotated);
        Logger2.debug(TAG + "-proceed-nativeLoadBitmap", "thumbnail=" + renderingTask.thumbnail + ",page=" + renderingTask.pageIndex + ",renderingTask.width=" + renderingTask.width
                + ",renderingTask.height=" + renderingTask.height + ",renderingTask.bounds=" + renderingTask.bounds + ",roundedRenderBounds=" + roundedBounds);
        // The part keeps the task's fractional bounds, not the pixel bounds, along with its
        // thumbnail flag and cache order.
        PagePart dataImpl = new PagePart(renderingTask.pageIndex, renderBitmap,
                renderingTask.bounds, renderingTask.thumbnail, renderingTask.cacheOrder);
        dataImpl.setCacheable(renderingTask.cacheable);
        return dataImpl;
    }

    /**
     * Runs renderPage on ThreadUtils and returns at once. A finished part is posted to the view's
     * UI thread, or its bitmap is recycled if the view was recycled in the meantime. A page-open
     * failure is posted to onPageError.
     */
    public void renderPageAsync(final RenderingTask renderingTask, final PDFView pdfView) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!pdfView.recycled) {
                    try {
                        final PagePart part = renderPage(renderingTask, pdfView);
                        if (part != null) {
                            Logger2.debug(TAG + "deal", "page=" + part.getPage() + ",thumbnail=" + part.isThumbnail() + "，cacheOrder=" + part.getCacheOrder());
                            if (!pdfView.recycled) {
                                pdfView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pdfView.onBitmapRendered(part);
                                    }
                                });
                            } else {
                                part.getRenderedBitmap().recycle();
                            }
                        }
                    } catch (PageOpenException ex) {
                        pdfView.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfView.onPageError(ex);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Input for one render: the output bitmap's width and height in pixels, bounds as fractions of
     * the page, and flags that are copied into the resulting PagePart or passed to
     * renderPageBitmap.
     */
    public static class RenderingTask {
        float width, height;
        int pageIndex;
        boolean thumbnail;
        int cacheOrder;
        RectF bounds;
        boolean alphaEnabled;
        boolean annotated;
        boolean cacheable;

        public RenderingTask(float width, float height, RectF bounds, int page, boolean thumbnail,
                             int cacheOrder, boolean alphaEnabled, boolean annotated, boolean cacheable) {
            super();
            this.pageIndex = page;
            this.width = width;
            this.height = height;
            this.bounds = bounds;
            this.thumbnail = thumbnail;
            this.cacheOrder = cacheOrder;
            this.alphaEnabled = alphaEnabled;
            this.annotated = annotated;
            this.cacheable = cacheable;
        }
    }
}
