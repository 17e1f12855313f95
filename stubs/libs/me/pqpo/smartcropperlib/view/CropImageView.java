// Stand-in for pqpo's CropImageView (me.pqpo.smartcropperlib.view.CropImageView).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a four-corner crop outline over it. The corners are in
 * bitmap pixel coordinates (0..width, 0..height), ordered left-top, right-top, right-bottom,
 * left-bottom; a finger near a corner
 * drags it within the bitmap. The crop straightens the outlined area into a rectangle.
 */
public class CropImageView extends ImageView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float pointRadius;
    private final float touchRadius;
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragIndex = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        pointRadius = 8 * dp;
        touchRadius = 28 * dp;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * dp);
        // Colours, stroke width and radii are fixed here, and the attrs are only passed to
        // ImageView; the library's CropImageView reads its line and point colours and widths from
        // XML attributes.
        linePaint.setColor(0xFF00BFFF);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        invalidate();
    }

    /** The bitmap last set, uncropped. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Sets the four corners (bitmap pixels); anything other than four points clears them. */
    public void setCropPoints(Point[] points) {
        cropPoints = null;
        if (points != null && points.length == 4) {
            Point[] copy = new Point[4];
            for (int i = 0; i < 4; i++) {
                if (points[i] == null) {
                    invalidate();
                    return;
                }
                copy[i] = new Point(points[i]);
            }
            cropPoints = copy;
        }
        invalidate();
    }

    /** The corners become the bitmap's own corners. */
    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        cropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    /** Drops the corners, as before the bitmap is replaced by a rotated one. */
    public void clearCropPoints() {
        cropPoints = null;
        dragIndex = -1;
        invalidate();
    }

    /**
     * A bitmap is shown and the four corners make a convex outline that encloses
     * some area.
     */
    public boolean canRightCrop() {
        if (bitmap == null || cropPoints == null) {
            return false;
        }
        int sign = 0;
        for (int k = 0; k < 4; k++) {
            Point a = cropPoints[k];
            Point b = cropPoints[(k + 1) % 4];
            Point c = cropPoints[(k + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            int s = Long.signum(cross);
            if (s == 0 || (sign != 0 && s != sign)) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /**
     * The outlined area mapped onto an upright rectangle as wide as the longer of its top and
     * bottom edges and as tall as the longer of its sides. Null when {@link #canRightCrop()} is false.
     */
    public Bitmap crop() {
        if (!canRightCrop()) {
            return null;
        }
        Point lt = cropPoints[0], rt = cropPoints[1], rb = cropPoints[2], lb = cropPoints[3];
        int outW = (int) Math.max(1, Math.round(Math.max(dist(lt, rt), dist(lb, rb))));
        int outH = (int) Math.max(1, Math.round(Math.max(dist(lt, lb), dist(rt, rb))));
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, outW, 0, outW, outH, 0, outH};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Bitmap pixels to view pixels, following how the image is fitted and the padding. */
    private Matrix bitmapToView() {
        Matrix m = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null && bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            m.setScale(drawable.getIntrinsicWidth() / (float) bitmap.getWidth(), drawable.getIntrinsicHeight() / (float) bitmap.getHeight());
        }
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private float[] viewPoints() {
        float[] pts = new float[8];
        for (int k = 0; k < 4; k++) {
            pts[2 * k] = cropPoints[k].x;
            pts[2 * k + 1] = cropPoints[k].y;
        }
        bitmapToView().mapPoints(pts);
        return pts;
    }

    /**
     * Only the dimmed mask, the outline and the corner circles are drawn; this stub never draws
     * the guide lines or the dragging magnifier that the library's view can show.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        float[] pts = viewPoints();
        path.reset();
        path.moveTo(pts[0], pts[1]);
        for (int k = 1; k < 4; k++) {
            path.lineTo(pts[2 * k], pts[2 * k + 1]);
        }
        path.close();
        // Dim everything outside the outline.
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addPath(path);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(path, linePaint);
        for (int k = 0; k < 4; k++) {
            canvas.drawCircle(pts[2 * k], pts[2 * k + 1], pointRadius, pointPaint);
            canvas.drawCircle(pts[2 * k], pts[2 * k + 1], pointRadius, linePaint);
        }
    }

    /**
     * Only the four corners can be dragged here, unlike the library's view, which can also show
     * and drag the edge midpoints.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = viewPoints();
                dragIndex = -1;
                float best = touchRadius;
                for (int k = 0; k < 4; k++) {
                    float d = (float) Math.hypot(event.getX() - pts[2 * k], event.getY() - pts[2 * k + 1]);
                    if (d <= best) {
                        best = d;
                        dragIndex = k;
                    }
                }
                if (dragIndex >= 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragIndex >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    Matrix inverse = new Matrix();
                    if (bitmapToView().invert(inverse)) {
                        float[] p = {event.getX(), event.getY()};
                        inverse.mapPoints(p);
                        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
                        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
                        cropPoints[dragIndex] = new Point(x, y);
                        invalidate();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragIndex >= 0;
                dragIndex = -1;
                return wasDragging;
            default:
                return dragIndex >= 0;
        }
    }
}
