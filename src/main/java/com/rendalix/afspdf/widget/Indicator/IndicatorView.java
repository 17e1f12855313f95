/*
 * Custom view that draws an indicator by handing a canvas and a shared fill Paint to one of 28
 * controller classes, chosen by an integer type attribute. Construction reads the type and colour
 * from XML attributes, builds the Paint and creates the controller bound to this view. Measurement
 * defaults to a 45dp square. The first layout pass calls the controller's initAnimation, and every
 * onDraw delegates drawing to it. Changing the colour updates the shared Paint and requests a
 * redraw.
 */
package com.rendalix.afspdf.widget.Indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rendalix.afspdf.R;

import unnamed.IndicatorController;
import unnamed.IndicatorType0Controller;
import unnamed.IndicatorType1Controller;
import unnamed.IndicatorType2Controller;
import unnamed.IndicatorType3Controller;
import unnamed.IndicatorType4Controller;
import unnamed.IndicatorType5Controller;
import unnamed.IndicatorType6Controller;
import unnamed.IndicatorType7Controller;
import unnamed.IndicatorType8Controller;
import unnamed.IndicatorType9Controller;
import unnamed.IndicatorType10Controller;
import unnamed.IndicatorType11Controller;
import unnamed.IndicatorType12Controller;
import unnamed.IndicatorType13Controller;
import unnamed.IndicatorType14Controller;
import unnamed.IndicatorType15Controller;
import unnamed.IndicatorType16Controller;
import unnamed.IndicatorType17Controller;
import unnamed.IndicatorType18Controller;
import unnamed.IndicatorType19Controller;
import unnamed.IndicatorType20Controller;
import unnamed.IndicatorType21Controller;
import unnamed.IndicatorType22Controller;
import unnamed.IndicatorType23Controller;
import unnamed.IndicatorType24Controller;
import unnamed.IndicatorType25Controller;
import unnamed.IndicatorType26Controller;
import unnamed.IndicatorType27Controller;

/**
 * This view is just to show a view indicator
 */
public class IndicatorView extends View {

    /**
     * Passed to the controller on every draw, so a colour change here shows up on the next frame
     * without rebuilding the controller.
     */
    Paint paint;
    int indicatorColor;
    int indicatorType;

    /**
     * Chosen once during init from indicatorType, so assigning indicatorType later changes nothing
     * unless createIndicatorDrawer runs again.
     */
    IndicatorController indicatorDrawer;

    public IndicatorView(Context context) {
        super(context);
        // With null attributes obtainStyledAttributes returns defaults, so this constructor yields
        // type 0 and a white colour.
        init(null, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Guards onLayout so that initAnimation is called only on the first layout pass, not on every
     * relayout.
     */
    private boolean hasLayout;

    /**
     * Maps indicatorType 0 to 27 onto the matching controller class, then passes this view to the
     * new controller through setTarget.
     */
    private void createIndicatorDrawer() {
        switch (indicatorType) {
            case 0:
                indicatorDrawer = new IndicatorType0Controller();
                break;
            case 1:
                indicatorDrawer = new IndicatorType1Controller();
                break;
            case 2:
                indicatorDrawer = new IndicatorType2Controller();
                break;
            case 3:
                indicatorDrawer = new IndicatorType3Controller();
                break;
            case 4:
                indicatorDrawer = new IndicatorType4Controller();
                break;
            case 5:
                indicatorDrawer = new IndicatorType5Controller();
                break;
            case 6:
                indicatorDrawer = new IndicatorType6Controller();
                break;
            case 7:
                indicatorDrawer = new IndicatorType7Controller();
                break;
            case 8:
                indicatorDrawer = new IndicatorType8Controller();
                break;
            case 9:
                indicatorDrawer = new IndicatorType9Controller();
                break;
            case 10:
                indicatorDrawer = new IndicatorType10Controller();
                break;
            case 11:
                indicatorDrawer = new IndicatorType11Controller();
                break;
            case 12:
                indicatorDrawer = new IndicatorType12Controller();
                break;
            case 13:
                indicatorDrawer = new IndicatorType13Controller();
                break;
            case 14:
                indicatorDrawer = new IndicatorType14Controller();
                break;
            case 15:
                indicatorDrawer = new IndicatorType15Controller();
                break;
            case 16:
                indicatorDrawer = new IndicatorType16Controller();
                break;
            case 17:
                indicatorDrawer = new IndicatorType17Controller();
                break;
            case 18:
                indicatorDrawer = new IndicatorType18Controller();
                break;
            case 19:
                indicatorDrawer = new IndicatorType19Controller();
                break;
            case 20:
                indicatorDrawer = new IndicatorType20Controller();
                break;
            case 21:
                indicatorDrawer = new IndicatorType21Controller();
                break;
            case 22:
                indicatorDrawer = new IndicatorType22Controller();
                break;
            case 23:
                indicatorDrawer = new IndicatorType23Controller();
                break;
            case 24:
                indicatorDrawer = new IndicatorType24Controller();
                break;
            case 25:
                indicatorDrawer = new IndicatorType25Controller();
                break;
            case 26:
                indicatorDrawer = new IndicatorType26Controller();
                break;
            case 27:
                indicatorDrawer = new IndicatorType27Controller();
                break;
            default:
                break;
        }
        indicatorDrawer.setTarget(this);
    }

    /**
     * Multiplies by display density and truncates toward zero, e.g. 45dp at density 2.75 gives
     * 123.75, stored as 123px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Attributes must be read before createIndicatorDrawer runs, because the switch there depends
     * on indicatorType.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);

        // Reads the first styleable entry as the type (default 0) and the second as the colour
        // (default white).
        indicatorType = typedArray.getInt(0, 0);
        indicatorColor = typedArray.getColor(1, Color.WHITE);

        // Returns the TypedArray to the framework; no values may be read from it after this call.
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        createIndicatorDrawer();
    }

    /**
     * EXACTLY uses the parent size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default. With a default of 90px: EXACTLY 200 gives 200, AT_MOST 60 gives 60, UNSPECIFIED
     * gives 90.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    void startIndicatorAnimation(){
        indicatorDrawer.initAnimation();
    }

    void drawIndicator(Canvas canvas){
        indicatorDrawer.draw(canvas, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is the first point where the view has bounds, and the flag stops later layout
        // passes from starting the animation again.
        if (!hasLayout) {
            hasLayout = true;
            startIndicatorAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions use the same 45dp default, so wrap_content produces a square unless the
        // parent limits one side.
        int width = measureSize(dpToPx(45), widthMeasureSpec);
        int height = measureSize(dpToPx(45), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Only the Paint colour changes; invalidate schedules onDraw so the controller repaints with
     * the new colour.
     */
    public void setmIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        paint.setColor(indicatorColor);
        invalidate();
    }
}
