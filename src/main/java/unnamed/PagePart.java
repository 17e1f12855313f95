/*
 * Holds one rendered page bitmap with its page-relative bounds, a thumbnail flag and a cache
 * order. Every field is fixed at construction except the cacheable flag. isFirstRender reads the
 * thumbnail flag, and isUpdate is the inverse of cacheable. So setCacheable(false) marks the part
 * as an update, which PageRenderer.put uses to clear the page's stale mark.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A rendered page (or part of one): its bitmap and the part of the page it shows, as fractions of
 * the page. The first render of a page in a load is flagged thumbnail; a render that replaces a
 * page after an edit is not cacheable as a new part but an update of the page's part.
 */
public class PagePart {
    private final int page;
    private final Bitmap renderedBitmap;
    private final RectF pageRelativeBounds;
    private final boolean thumbnail;
    private final int cacheOrder;
    /**
     * Starts true, so a new part counts as an update only after setCacheable(false).
     */
    private boolean cacheable = true;

    public PagePart(int page, Bitmap renderedBitmap, RectF pageRelativeBounds, boolean thumbnail, int cacheOrder) {
        this.page = page;
        this.renderedBitmap = renderedBitmap;
        this.pageRelativeBounds = pageRelativeBounds;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
    }

    public int getPage() {
        return page;
    }

    public Bitmap getRenderedBitmap() {
        return renderedBitmap;
    }

    public RectF getPageRelativeBounds() {
        return pageRelativeBounds;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public int getCacheOrder() {
        return cacheOrder;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isFirstRender() {
        return thumbnail;
    }

    public boolean isUpdate() {
        return !cacheable;
    }
}
