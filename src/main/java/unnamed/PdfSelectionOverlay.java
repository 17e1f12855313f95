/*
 * Draws a selection frame with eight drag handles around the rectangle that PdfImageEditor reports
 * for a PDF view, using one shared instance. Each draw call fetches that rectangle, shifts it by
 * the public translate and inset values, and then paints one of two styles. In clip mode it draws
 * a black dashed frame with filled squares; otherwise it draws a blue dashed frame with white
 * circular handles. The adjusted rectangle is kept in bounds, which the drawing helpers read, so
 * they must run only after draw has set it to a non-null value.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rendalix.pdf.view.PDFView;

public class PdfSelectionOverlay {
    /**
     * Holds the screen-space rectangle from the latest draw, after translate and insets are
     * applied. It is null when the reported rectangle was missing or empty.
     */
    public RectF bounds;
    /**
     * This offset is applied to the whole rectangle on every draw and stays until it is changed or
     * reset.
     */
    public float translateX = 0;
    public float translateY = 0;

    /**
     * These are signed deltas added to each edge separately, not symmetric margins. A positive
     * insetRight moves the right edge right and widens the frame.
     */
    public float insetLeft = 0;
    public float insetRight = 0;
    public float insetTop = 0;
    public float insetBottom = 0;

    /**
     * handleRadius sizes the circles used in normal mode; handleSize is the side length of the
     * squares used in clip mode.
     */
    private float handleRadius = 10;
    private float handleSize = 20;

    private Paint dashedStrokePaint;
    private Paint debugPaint;
    private Paint handleStrokePaint;
    private Paint handleFillPaint;
    private Paint blackFillPaint;
    private Paint blackDashPaint;

    /**
     * The eight-digit form carries an alpha byte ahead of the same colour as strokeColor, so the
     * debug fill is translucent.
     */
    private int lightFillColor = Color.parseColor("#903993F4");
    private int strokeColor = Color.parseColor("#3993F4");

    /**
     * The constructor is private so the holder's single instance is the only one. Each paint is
     * configured once here and reused on every frame, and both dashed paints use 10-unit dashes
     * with 10-unit gaps.
     */
    private PdfSelectionOverlay() {

        if (dashedStrokePaint == null) {
            dashedStrokePaint = new Paint();
        }
        dashedStrokePaint.setAntiAlias(true);
        dashedStrokePaint.setStyle(Paint.Style.STROKE);
        dashedStrokePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        dashedStrokePaint.setColor(strokeColor);
        dashedStrokePaint.setTextSize(19);

        if (debugPaint == null) {
            debugPaint = new Paint();
        }
        debugPaint.setAntiAlias(true);
        debugPaint.setStyle(Paint.Style.FILL);
        debugPaint.setColor(lightFillColor);

        if (handleStrokePaint == null) {
            handleStrokePaint = new Paint();
        }
        handleStrokePaint.setAntiAlias(true);
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setColor(strokeColor);
        handleStrokePaint.setStrokeWidth(2);

        if (handleFillPaint == null) {
            handleFillPaint = new Paint();
        }
        handleFillPaint.setAntiAlias(true);
        handleFillPaint.setStyle(Paint.Style.FILL);
        handleFillPaint.setColor(Color.WHITE);

        if (blackFillPaint == null) {
            blackFillPaint = new Paint();
        }
        blackFillPaint.setAntiAlias(true);
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setColor(Color.BLACK);

        if (blackDashPaint == null) {
            blackDashPaint = new Paint();
        }
        blackDashPaint.setAntiAlias(true);
        blackDashPaint.setStyle(Paint.Style.STROKE);
        blackDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        blackDashPaint.setColor(Color.BLACK);
    }

    /**
     * The nested class is initialised on the first getInstance call, so the overlay is built
     * lazily. JVM class initialisation makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        public final static PdfSelectionOverlay instance = new PdfSelectionOverlay();
    }

    public static PdfSelectionOverlay getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Clears the offset and edge deltas but leaves bounds alone; the next draw replaces bounds
     * anyway.
     */
    public void reset(){
        translateX = 0;
        translateY = 0;
        insetLeft = 0;
        insetRight = 0;
        insetTop = 0;
        insetBottom = 0;
    }

    /**
     * The handles sit on the four corners and the four edge midpoints, and bounds must be
     * non-null. draw calls this after drawHandleFills, so the blue rings outline the white discs.
     */
    public void drawHandleStrokes(Canvas canvas) {
        // TL, BL, TR, BR, L, R, T, B
        canvas.drawCircle(bounds.left, bounds.top, handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.left, bounds.bottom, handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.right, bounds.top, handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.right, bounds.bottom, handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.left, bounds.top + (bounds.height() / 2), handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.right, bounds.top + (bounds.height() / 2), handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.left + (bounds.width() / 2), bounds.top, handleRadius, handleStrokePaint);
        canvas.drawCircle(bounds.left + (bounds.width() / 2), bounds.bottom, handleRadius, handleStrokePaint);
    }

    public void drawHandleFills(Canvas canvas) {
        // TL, BL, TR, BR, L, R, T, B
        canvas.drawCircle(bounds.left, bounds.top, handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.left, bounds.bottom, handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.right, bounds.top, handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.right, bounds.bottom, handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.left, bounds.top + (bounds.height() / 2), handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.right, bounds.top + (bounds.height() / 2), handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.left + (bounds.width() / 2), bounds.top, handleRadius, handleFillPaint);
        canvas.drawCircle(bounds.left + (bounds.width() / 2), bounds.bottom, handleRadius, handleFillPaint);
    }

    public void drawDashedBorderBlack(Canvas canvas) {
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, blackDashPaint);
    }

    /**
     * The squares lie inside the frame, flush with its edges, and the midpoint squares are centred
     * on their edge. For bounds 0,0,100,60 and size 20, the left square spans y 20 to 40 and the
     * top square spans x 40 to 60.
     */
    public void drawCornerSquares(Canvas canvas) {
        float cornerSize = handleSize;

        // TL
        canvas.drawRect(bounds.left, bounds.top, bounds.left + cornerSize, bounds.top + cornerSize, blackFillPaint);

        // BL
        canvas.drawRect(bounds.left, bounds.bottom, bounds.left + cornerSize, bounds.bottom - cornerSize, blackFillPaint);

        // TR
        canvas.drawRect(bounds.right - cornerSize, bounds.top, bounds.right, bounds.top + cornerSize, blackFillPaint);

        // BR
        canvas.drawRect(bounds.right - cornerSize, bounds.bottom - cornerSize, bounds.right, bounds.bottom, blackFillPaint);

        canvas.drawRect(
                bounds.left,
                bounds.top + (bounds.height() / 2) - (handleSize / 2),
                bounds.left + cornerSize,
                bounds.top + (bounds.height() / 2) + (handleSize / 2),
                blackFillPaint);

        canvas.drawRect(
                bounds.right - cornerSize,
                bounds.top + (bounds.height() / 2) - (handleSize / 2),
                bounds.right,
                bounds.top + (bounds.height() / 2) + (handleSize / 2),
                blackFillPaint);

        canvas.drawRect(
                bounds.left + (bounds.width() / 2) - (handleSize / 2),
                bounds.top,
                bounds.left + (bounds.width() / 2) + (handleSize / 2),
                bounds.top + cornerSize,
                blackFillPaint);

        canvas.drawRect(
                bounds.left + (bounds.width() / 2) - (handleSize / 2),
                bounds.bottom - cornerSize,
                bounds.left + (bounds.width() / 2) + (handleSize / 2),
                bounds.bottom,
                blackFillPaint);
    }

    public void drawDashedBorder(Canvas canvas) {
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, dashedStrokePaint);
    }

    public void draw(Canvas canvas, PDFView pdfView){
        bounds = PdfImageEditor.getInstance().getScreenRect(pdfView);

        // RectF.isEmpty is true when the width or height is zero or negative. A degenerate
        // rectangle therefore draws nothing and clears bounds.
        if (bounds != null && ! bounds.isEmpty()) {
            // apply translate and inset
            bounds.offset(translateX, translateY);
            bounds.left += insetLeft;
            bounds.right += insetRight;
            bounds.top += insetTop;
            bounds.bottom += insetBottom;

            if (PdfImageEditor.getInstance().clipMode) {
                drawDashedBorderBlack(canvas);
                drawCornerSquares(canvas);
            } else {
                // The border is drawn first, then the fills, then the strokes, so each handle
                // covers the dash pattern beneath it.
                drawDashedBorder(canvas);
                drawHandleFills(canvas);
                drawHandleStrokes(canvas);
            }

            // The debug fill is drawn last, so it tints the whole frame area, including the
            // handles drawn before it.
            if (ImageEditHandler.debugMode) {
                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, debugPaint);
            }

        } else {
            bounds = null;
        }
    }
}
