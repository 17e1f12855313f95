/*
 * prepare rebuilds items from the scroll offset and zoom, then calls request for each page.
 * getItems and reload read that list, while refreshPage forces a single page. request uses the
 * renderer's pending, stale and existing-render state so a page is rendered once per change: a
 * forced request during a pending render marks the page stale instead of starting a second render.
 */
package unnamed;

import android.graphics.RectF;

import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the pages the view shows (and one more on each side) and asks for the renders they lack:
 * a page not rendered yet, rendered at another zoom, or changed by an edit.
 */
public class PdfSelection {
    /**
     * Longest side of a page bitmap; larger pages are rendered smaller and drawn scaled.
     */
    private static final int MAX_SIDE = 2048;

    private final PDFView pdfView;
    /**
     * Rebuilt by every prepare(); empty when the document is missing, recycled or has no pages.
     */
    private final List<SelectionItem> items = new ArrayList<>();

    public PdfSelection(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * A page in or next to the view: its index and where it lies in content coordinates.
     */
    public static class SelectionItem {
        private final int pageIndex;
        private final RectF bounds;
        private final boolean visible;

        SelectionItem(int pageIndex, RectF bounds, boolean visible) {
            this.pageIndex = pageIndex;
            this.bounds = bounds;
            this.visible = visible;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public RectF getBounds() {
            return bounds;
        }
    }

    /**
     * Works out the pages for the current position and zoom and requests their renders.
     */
    public void prepare() {
        items.clear();
        PdfDocument document = pdfView.pdfDocument;
        if (document == null || pdfView.recycled || document.getPageCount() == 0) {
            return;
        }
        float zoom = pdfView.getZoom();
        boolean vertical = pdfView.isSwipeVertical();
        // The visible span along the scroll axis in content coordinates: a y offset of -1200 and a
        // height of 800 give 1200 to 2000.
        float start = -(vertical ? pdfView.getCurrentYOffset() : pdfView.getCurrentXOffset());
        float end = start + (vertical ? pdfView.getHeight() : pdfView.getWidth());
        int first = -1;
        int last = -1;
        for (int i = 0; i < document.getPageCount(); i++) {
            float offset = document.getPageOffset(i, zoom);
            float length = document.getPageLength(i, zoom);
            // The test is inclusive, so a page whose edge just touches the span counts as shown.
            if (offset + length >= start && offset <= end) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first < 0) {
            // When no page meets the span, the current page after validatePageIndex stands as the
            // only shown one.
            first = last = document.validatePageIndex(pdfView.getCurrentPage());
        }
        // One neighbour is added on each side within the document: shown pages 3 to 4 of 10 give 2
        // to 5, and shown page 0 gives 0 to 1.
        for (int i = Math.max(0, first - 1); i <= Math.min(document.getPageCount() - 1, last + 1); i++) {
            PageSize2 size = document.getScaledPageSize(i, zoom);
            float offset = document.getPageOffset(i, zoom);
            float secondary = document.getSecondaryPageOffset(i, zoom);
            // In vertical scrolling the page offset runs along y and the secondary offset along x;
            // in horizontal scrolling they swap.
            RectF bounds = vertical
                    ? new RectF(secondary, offset, secondary + size.getWidth(), offset + size.getHeight())
                    : new RectF(offset, secondary, offset + size.getWidth(), secondary + size.getHeight());
            items.add(new SelectionItem(i, bounds, i >= first && i <= last));
            request(i, false);
        }
    }

    /**
     * Renders the page again, e.g. after its annotations changed.
     */
    public void refreshPage(int page) {
        request(page, true);
    }

    /**
     * Redraws what is being edited over the pages.
     */
    public void refreshEditor() {
        pdfView.redraw();
    }

    /**
     * Renders the pages in view again.
     */
    public void reload() {
        // Iterates a copy, so the loop is unaffected if items is rebuilt meanwhile.
        for (SelectionItem item : new ArrayList<>(items)) {
            request(item.pageIndex, true);
        }
    }

    /**
     * The pages worked out by the last prepare(); with visibleOnly those on screen.
     */
    public List<SelectionItem> getItems(boolean visibleOnly) {
        List<SelectionItem> list = new ArrayList<>();
        for (SelectionItem item : items) {
            if (!visibleOnly || item.visible) {
                list.add(item);
            }
        }
        return list;
    }

    private void request(int page, boolean update) {
        PdfDocument document = pdfView.pdfDocument;
        PageRenderer renderer = pdfView.pageRenderer;
        if (document == null || renderer == null || page < 0 || page >= document.getPageCount()) {
            return;
        }
        PageSize2 size = document.getScaledPageSize(page, pdfView.getZoom());
        // A page of 4096 by 3000 gets a scale of 0.5 and a 2048 by 1500 render. The max with 1
        // avoids dividing by zero for an empty page.
        float scale = Math.min(1f, MAX_SIDE / Math.max(1f, Math.max(size.getWidth(), size.getHeight())));
        float width = size.getWidth() * scale;
        float height = size.getHeight() * scale;
        boolean stale = update || renderer.isStale(page);
        if (update && renderer.isPending(page)) {
            // the render under way may miss the change: render again when it arrives
            renderer.markStale(page);
        }
        // A pending page is never requested twice. A page that is not stale is skipped when a
        // render at this width, rounded, already exists.
        if (renderer.isPending(page) || (!stale && renderer.hasRender(page, Math.round(width)))) {
            return;
        }
        boolean first = renderer.getPart(page) == null;
        // Marked pending before the async call, so prepare calls in between do not queue the page
        // again.
        renderer.setPending(page);
        // The relative rectangle 0 to 1 on both axes asks for the whole page.
        PageThumbnailer.RenderingTask task = new PageThumbnailer.RenderingTask(width, height, new RectF(0, 0, 1, 1), page,
                first, 0, false, true, !stale || first);
        PageThumbnailer.getInstance().renderPageAsync(task, pdfView);
    }
}
