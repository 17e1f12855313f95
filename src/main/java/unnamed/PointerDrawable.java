/*
 * Draws a filled arrow that fills the drawable's bounds, using the paint it inherits. The path is
 * rebuilt only when the bounds' width or height changes; otherwise the cached path is drawn again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class PointerDrawable extends PaintedDrawable {

	private Path path;
	private int lastWidth = 0;
	private int lastHeight = 0;

	public PointerDrawable() {
		path = new Path();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int w = bounds.width();
		int h = bounds.height();

		if (lastWidth != w || lastHeight != h) {
			// Integer arithmetic truncates. A width of 225 gives a shaft 30 wide, while a width of
			// 100 gives 3000 / 225 = 13.
			int pointerWidth = w * 30 / 225;

			path.reset();
			float shaftWidth = pointerWidth;
			// For a shaft 30 wide, diagonal is about 21.2 and headHeight about 42.4. The shaft
			// then ends headHeight plus half the shaft above the bottom edge.
			float diagonal = shaftWidth * 0.70710677f;
			float headHeight = shaftWidth / 0.70710677f;
			float centerX = w / 2.0f;
			float middleY = h / 2.0f;
			float halfShaft = shaftWidth / 2.0f;
			float shaftLeft = centerX - halfShaft;
			float shaftRight = centerX + halfShaft;
			float shaftBottom = h - headHeight - halfShaft;
			// Downward arrow: the tip is at the bottom centre, the shaft reaches the top edge.
			path.moveTo(centerX, h);
			path.lineTo(0, middleY);
			path.lineTo(diagonal, middleY - diagonal);
			path.lineTo(shaftLeft, shaftBottom);
			path.lineTo(shaftLeft, 0);
			path.lineTo(shaftRight, 0);
			path.lineTo(shaftRight, shaftBottom);
			path.lineTo(w - diagonal, middleY - diagonal);
			path.lineTo(w, middleY);
			path.close();
			// Recording the size is what lets the next draw with unchanged bounds skip rebuilding
			// the path.
			lastWidth = w;
			lastHeight = h;
		}
		canvas.drawPath(path, paint);
	}
}
