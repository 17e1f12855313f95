/*
 * Draws an expanding circle wherever a touch is lifted, using a random radius and a random color.
 * Each lift stores the point, picks new values and restarts a 4-second decelerating animation. The
 * animation's value from 0 to 1 scales the radius and triggers a redraw on each step.
 * surfaceCreated paints the first frame straight onto the surface.
 */
package com.rendalix.afspdf.view.diffuseview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class DiffuseView extends SurfaceView implements SurfaceHolder.Callback {
    private ValueAnimator animator;
    float touchX = -100f;
    float touchY = -100f;
    private float scale = 1f;
    private Paint paint;
    /**
     * "-1" followed by six distinct random digits parses to a number from -1987654 to -1012345
     * (e.g. -1023456). Every value in that range has 0xFF as its top byte, so the color is always
     * fully opaque.
     */
    private Integer circleColor = Integer.valueOf("-1" + randomDigits(6));
    /**
     * Two distinct digits give a starting radius under 100.
     */
    Integer radiusValue = Integer.valueOf(randomDigits(2));;

    public DiffuseView(Context context) {
        super(context);
        initPaint();
    }
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4000); // 4秒动画
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                postInvalidate(); // 触发重绘
            }
        });
    }
    // 获取随机多个数字
    private String randomDigits(int n) {
        // Returns n different digits as a string. The Set drops repeats, so the loop keeps drawing
        // until it holds n distinct digits, which can only happen for n of 10 or less. Digit order
        // follows the set's iteration order, and a leading 0 is possible; Integer.valueOf accepts
        // it.
        Random rand = new Random();
        Set<Integer> set = new HashSet<Integer>();
        while (set.size() < n)
            set.add(rand.nextInt(10));
        StringBuffer sb = new StringBuffer();
        Iterator<Integer> it = set.iterator();
        while (it.hasNext())
            sb.append("" + it.next());
        return sb.toString();
    }
    void initPaint(){
        paint = new Paint();
        getHolder().addCallback(this);
        initAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        // The radius is radiusValue × scale, e.g. 5000 × 0.5 = 2500 at the midpoint of the
        // animated value. Before any touch the center sits at (-100, -100), off-screen.
        canvas.drawCircle(touchX, touchY, radiusValue * scale, paint);
        super.onDraw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        draw(canvas);
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 当Surface尺寸改变时调用
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 当Surface销毁时调用
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Only the lift sets the point and starts the circle; four distinct digits give radii up
        // to 9876.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = x;
            touchY = y;
            radiusValue = Integer.valueOf(randomDigits(4));
            circleColor=Integer.valueOf("-1" + randomDigits(6));
            // 启动动画
            animator.start();
        }

        // Returning true claims the gesture from ACTION_DOWN onward, which is what lets the later
        // ACTION_UP reach this view.
        return true;
    }
}
