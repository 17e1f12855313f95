/*
 * Draws a fixed string centered in the view with a diagonal two-color gradient, on top of whatever
 * the TextView base class draws. Each constructor runs initDefaults to set up the shared Paint,
 * text and colors. onDraw then rebuilds the shader and text size from the current size and density
 * on every pass.
 */
package com.rendalix.afspdf.view.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextview extends AppCompatTextView {
    /** 文字画笔 */
    private Paint paint;
    /** 文字内容 */
    private String text;
    /** 渐变结束颜色 */
    private int endColor;
    /** 渐变开始颜色 */
    private int startColor;


    public GradientTextview(Context context) {
        super(context);
        initDefaults();
    }

    public GradientTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public GradientTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(10);//对空心圆弧有用
        this.paint.setStyle(Paint.Style.FILL);//设置实心填充
        text = "Hello World!";
        startColor = 0xFFE28745;
        endColor = 0xFF682C0A;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();//获取对应高度
        int width = getWidth();//获取对应宽度
        //设置渐变
        LinearGradient lg = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);//线性渐变（TileMode和渲染器范围外的绘图有关）
        paint.setShader(lg);
        // 48 dp in pixels, e.g. 144 px on a density-3 screen.
        float size = 48 * getResources().getDisplayMetrics().density;
        paint.setTextSize(size);
        float textWidth = paint.measureText(text);//获取文字宽度
        // Width 300 and text width 100 give dx 100, with equal margins; text wider than the view
        // makes dx negative.
        float dx = (width - textWidth) / 2;
        // Vertically centers the glyph box: height 100, ascent -40 and descent 10 give 50 + 25 -
        // 10 = 65, so the box spans 25 to 75.
        float dy = height / 2f + (paint.descent() - paint.ascent()) / 2 - paint.descent();
        canvas.drawText(text, dx, dy, paint);//绘制文字
    }
}
