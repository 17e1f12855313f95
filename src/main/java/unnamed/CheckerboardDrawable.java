/*
 * Paints an endless two-colour checkerboard by drawing one small bitmap of four squares and
 * repeating it as a shader over the whole canvas. The constructor copies the size and colours out
 * of a TileBuilder and builds the tile at once, so changing the builder afterwards does not alter
 * a drawable already built. draw then fills the full clip with the shared paint, and setAlpha and
 * setColorFilter act on that same paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable {
    /**
     * Paint that holds the repeating tile shader and is used by draw; buildTile uses its own local
     * paint for the tile and only sets the shader here.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int tileSize;
    private int primaryColor;
    private int secondaryColor;

    public CheckerboardDrawable() {
        this(new TileBuilder());
    }

    public CheckerboardDrawable(TileBuilder tileBuilder) {
        tileSize = tileBuilder.getSize();
        primaryColor = tileBuilder.getPrimaryColor();
        secondaryColor = tileBuilder.getSecondaryColor();
        buildTile();
    }

    /**
     * offset moves rect in place, so successive calls accumulate: each x and y is a step from
     * where the previous call left the square, not an absolute position.
     */
    private void drawRectAt(Canvas canvas, Rect rect, Paint rectPaint, int x, int y) {
        rect.offset(x, y);
        canvas.drawRect(rect, rectPaint);
    }

    private void buildTile() {
        // Each side is twice the square size, so a size of 25 gives a 50 by 50 bitmap holding a 2
        // by 2 grid of squares.
        Bitmap tile = Bitmap.createBitmap(tileSize * 2, tileSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tile);
        Rect rect = new Rect(0, 0, tileSize, tileSize);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(primaryColor);
        // With s as tileSize, the first two calls leave the square at (0,0) and then (s,s), which
        // are the top-left and bottom-right cells.
        drawRectAt(canvas, rect, paint, 0, 0);
        drawRectAt(canvas, rect, paint, tileSize, tileSize);

        paint.setColor(secondaryColor);
        // Continuing from (s,s), the step (-s,0) lands on (0,s), the bottom-left cell, and (s,-s)
        // lands on (s,0), the top-right cell, so each colour fills one diagonal.
        drawRectAt(canvas, rect, paint, -tileSize, 0);
        drawRectAt(canvas, rect, paint, tileSize, -tileSize);

        // REPEAT on both axes tiles the bitmap endlessly, so the pattern covers any canvas size
        // without drawing more squares.
        BitmapShader shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        this.paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint fills the entire clip with the shader, so the pattern ignores getBounds and
        // starts at the canvas origin.
        canvas.drawPaint(paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    public static class TileBuilder {
        private int size = 25;
        private int primaryColor = Color.WHITE;
        private int secondaryColor = 0xffcbcbcb;

        public CheckerboardDrawable build() {
            return new CheckerboardDrawable(this);
        }

        public int getSecondaryColor() {
            return secondaryColor;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }

        public int getSize() {
            return size;
        }

        public TileBuilder setSecondaryColor(int secondaryColor) {
            this.secondaryColor = secondaryColor;
            return this;
        }

        public TileBuilder setPrimaryColor(int primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        /**
         * The value is the side length in pixels of one square; the repeating tile is twice this
         * on each side.
         */
        public TileBuilder setSize(int sizeOfEachPartInPx) {
            this.size = sizeOfEachPartInPx;
            return this;
        }
    }
}
