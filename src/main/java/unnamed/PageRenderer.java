/*
 * Keeps at most one PagePart per page index, plus two sets of page indexes: pending marks renders
 * asked for but not yet stored, and stale marks pages that must be rendered again. Each add and
 * replace method stores its part through put. put recycles the bitmap the new part displaces, ends
 * the page's pending mark and, for an update part, its stale mark. Every public method is
 * synchronized on the instance, so the map and both sets change under one lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The rendered pages of the view, one bitmap per page, and the renders under way. Edits made
 * in the background mark pages for rendering again, so it is synchronized.
 */
public class PageRenderer {
    private final Map<Integer, PagePart> parts = new HashMap<>();
    private final Set<Integer> pending = new HashSet<>();
    private final Set<Integer> stale = new HashSet<>();

    public PageRenderer(Context context) {
    }

    /**
     * Starts a new set of requests: pages are asked for again as the view needs them. Rendered
     * pages stay on screen until their new render arrives.
     */
    public synchronized void clear() {
        pending.clear();
    }

    /**
     * Drops every rendered page (a new document, or the view goes away).
     */
    public synchronized void recycle() {
        for (PagePart part : parts.values()) {
            if (!part.getRenderedBitmap().isRecycled()) {
                part.getRenderedBitmap().recycle();
            }
        }
        parts.clear();
        pending.clear();
        stale.clear();
    }

    public synchronized void addFirstRender(PagePart part) {
        put(part);
    }

    public synchronized void addRender(PagePart part) {
        put(part);
    }

    public synchronized void replaceRender(PagePart part) {
        put(part);
    }

    private void put(PagePart part) {
        PagePart old = parts.put(part.getPage(), part);
        // The old != part check keeps a part stored twice from recycling its own bitmap, and a
        // bitmap already recycled is not recycled again.
        if (old != null && old != part && !old.getRenderedBitmap().isRecycled()) {
            old.getRenderedBitmap().recycle();
        }
        pending.remove(part.getPage());
        if (part.isUpdate()) {
            stale.remove(part.getPage());
        }
    }

    /**
     * Every page is rendered again (as an update) when next shown, e.g. after a colour change.
     */
    public synchronized void refreshAll() {
        // Only pages that already have a part are marked, and clearing pending lets all of them be
        // requested again.
        stale.addAll(parts.keySet());
        pending.clear();
    }

    public synchronized PagePart getPart(int page) {
        return parts.get(page);
    }

    public synchronized void markStale(int page) {
        stale.add(page);
    }

    public synchronized boolean isStale(int page) {
        return stale.contains(page);
    }

    public synchronized boolean isPending(int page) {
        return pending.contains(page);
    }

    public synchronized void setPending(int page) {
        pending.add(page);
    }

    /**
     * Whether the page has a render of about this width.
     */
    public synchronized boolean hasRender(int page, int width) {
        PagePart part = parts.get(page);
        if (part == null) {
            return false;
        }
        Bitmap bitmap = part.getRenderedBitmap();
        // One pixel of tolerance: for width 1080, a 1079-wide bitmap counts as a render but a
        // 1078-wide one does not.
        return !bitmap.isRecycled() && Math.abs(bitmap.getWidth() - width) <= 1;
    }
}
