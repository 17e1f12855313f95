/*
 * Plays a page-turn reveal across three fixed page images. The outgoing page is painted into an
 * offscreen bitmap that lies above the incoming page. An 800 ms animation then grows a circle from
 * a top corner that erases the bitmap and uncovers the new page beneath. A white overlay, whose
 * opacity setCurrentColorPercent sets, is drawn over both. onSizeChanged must run before a
 * transition, because it creates the bitmap and canvas that page changes draw into.
 */
package com.rendalix.afspdf.view.diffuseview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;
import com.rendalix.afspdf.R;

import unnamed.Logger2;

public class DiffuseImgView extends SurfaceView implements SurfaceHolder.Callback {
    private ValueAnimator animator;
    /**
     * Reveal circle center: it starts off-screen, and the page setters move it to a top corner (y
     * 0, x 0 or the view width).
     */
    float centerX = -100f;
    float centerY = -100f;
    /**
     * Fraction of maxRadius used as the reveal radius; the animator moves it from 0 to 1.
     */
    private float progress = 1f;
    private Integer color = -1;
    /**
     * onSizeChanged replaces this default with the view's diagonal, so a circle grown from a
     * corner covers the whole view.
     */
    private int maxRadius = 2000;
    private int viewWidth;
    private int viewHeight;
    private Paint overlayPaint;
    private Bitmap bitmap;
    /**
     * Overlay opacity in the 0 to 255 range.
     */
    private int alpha = 0;
    private Canvas bitmapCanvas;
    private Drawable pageDrawable;
    int state = 1;
    private Paint fillPaint;
    /**
     * setCurrentPagePosition indexes this array with the position it receives, so positions must
     * be 0 to 2.
     */
    private int[] pageResIds=new int[]{R.drawable.slide_page_2,R.drawable.slide_page_3,R.drawable.slide_page_1};
    private int currentPage=0;
    private int lastState=0;

    public DiffuseImgView(Context context) {
        super(context);
        initPaints();

    }

    /**
     * 擦除上层，显示出下面的
     */
    private void drawRevealCircle() {
        // 擦除上层，显示出背景
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Logger2.logValue("绘制", maxRadius * progress);
        // 使用动画半径（maxRadius * progress）
        if (bitmapCanvas != null) {
            // DST_OUT keeps bitmap pixels only where the source is absent, so the opaque paint
            // clears everything inside the circle. The erasure stays in the bitmap, so each
            // frame's larger circle adds to what earlier frames cleared.
            bitmapCanvas.drawCircle(centerX, centerY, maxRadius * progress, overlayPaint);
        }
    }

    private void setupAnimator() {
        // Each decelerating step from 0 to 1 over 800 ms stores its value in progress and posts a
        // redraw, which is what enlarges the reveal circle.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
    }

    void initPaints() {
        overlayPaint = new Paint();
        // As an ARGB int, -1 is opaque white, and its full alpha makes the DST_OUT erase complete.
        overlayPaint.setColor(color);
        overlayPaint.setAntiAlias(true);

        fillPaint=new Paint();
        // 遮盖层颜色
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(alpha);
        fillPaint.setAntiAlias(true);
        pageDrawable= getResources().getDrawable(pageResIds[0]);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setupAnimator();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger2.logMessage("draw image");
        // Order matters here. The incoming page is drawn first, then the circle is cut into the
        // bitmap, then the bitmap holding the outgoing page goes on top, and last the white
        // overlay covers everything.
        if (pageDrawable != null) {
            pageDrawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            pageDrawable.draw(canvas);
        }
        drawRevealCircle();
        if (bitmap != null && !bitmap.isRecycled()) {
            // 绘制bitmap
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        fillPaint.setAlpha(alpha);
        // The alpha comes from setCurrentColorPercent, so percent 0.5 gives (int)127.5 = 127,
        // roughly half-opaque white; at 0 the rect is invisible.
        canvas.drawRect(new Rect(0,0,viewWidth,viewHeight),fillPaint);
        super.onDraw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // SurfaceView skips onDraw by default; enabling drawing here lets invalidations reach
        // onDraw.
        setWillNotDraw(false);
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

    public DiffuseImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public DiffuseImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight=h;
        // Diagonal length, truncated: a 1080×1920 view gives sqrt(1166400 + 3686400) ≈ 2202.9, so
        // 2202.
        maxRadius = (int) Math.sqrt(Math.pow(w, 2) + Math.pow(viewHeight, 2));
        // 创建与当前视图大小相同的Bitmap
        if (viewWidth > 0 && viewHeight > 0) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT); // 初始化为透明背景
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are not consumed and pass on to other handlers.
        return false;
    }


    // 添加设置颜色的方法
    public void setCurrentColorPercent(float percent) {
        // percent is scaled onto the 0 to 255 overlay alpha, e.g. 0.2 gives 51.
        this.alpha= (int) (percent *255);
        Logger2.logValue("setCurrentColorPercent",alpha);
        postInvalidate();
    }

    public void setCurrentPagePosition(int position) {
        // 设置扩散中心位置(0:从左边扩散，1：从右边扩散)
        if(position<currentPage){
            centerX =0;
        }else{
            centerX =viewWidth;
        }
        centerY =0;
        this.currentPage=position;
        // The page still on screen is painted into the bitmap before pageDrawable is swapped for
        // the new one. This order is what keeps the old image above the new one during the reveal.
        if (pageDrawable != null) {
            pageDrawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            if(bitmapCanvas!=null&&pageDrawable!=null){
                pageDrawable.draw(bitmapCanvas);
            }
            pageDrawable= getResources().getDrawable(pageResIds[currentPage]);
        }
        // Restarting sends progress back toward 0, so the circle grows again from nothing.
        if (animator != null) {
            animator.start();
        }
    }
    public void setCurrentPageState(int position) {
        // Only state 1 has an effect. It prepares a right-corner reveal by capturing the current
        // page into the bitmap and reloading the drawable for currentPage, without starting the
        // animation.
        if(position==1){
            // 设置扩散中心位置(0:从左边扩散，1：从右边扩散)
            centerX =this.viewWidth;
            centerY =0;
            if (pageDrawable != null&&bitmapCanvas!=null) {
                pageDrawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
                pageDrawable.draw(bitmapCanvas);
                pageDrawable= getResources().getDrawable(pageResIds[currentPage]);
            }
        }

    }

}
