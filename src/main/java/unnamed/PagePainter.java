/*
 * Callback that paints one page, given its index and the page's width and height.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Paints one page; the canvas is already moved to the page's place along the scroll axis.
 */
public interface PagePainter {
    void paint(Canvas canvas, float width, float height, int pageIndex);
}
