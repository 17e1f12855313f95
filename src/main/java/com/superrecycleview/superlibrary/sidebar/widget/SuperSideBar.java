/*
 * Draws a vertical bar of index letters and turns touches on it into index presses. onDraw splits
 * the view height into equal rows capped at 24 dp, centres them, and stores the row height and top
 * offset. dispatchTouchEvent divides the touch y by those stored values, so it relies on a prior
 * draw. Each newly touched row goes to the press listener. The default listener shows the letter
 * in tipView and scrolls layoutManager to the matching section when either is set; release hides
 * tipView.
 */
package com.superrecycleview.superlibrary.sidebar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.DataHelper;
import unnamed.DefaultDataHelper;
import unnamed.SectionItem;

public class SuperSideBar extends View {
    /**
     * initIndexes wraps this array with Arrays.asList instead of copying it, so writing an element
     * changes the letters of every bar that uses the default list.
     */
    public static  String[] defaultIndexes =
            new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                    "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                    "U", "V", "W", "X", "Y", "Z","#"};
    private OnIndexPressedListener indexPressedListener;
    /**
     * 索引字母表.
     */
    private List<String> indexes;
    private DataHelper dataHelper;
    /**
     * 索引项高度.
     */
    private int itemHeight;
    /**
     * 已处理的偏移量.
     */
    private int offsetY;
    /**
     * 文本大小.
     */
    private int textSize;
    /**
     * 背景色.
     */
    private int backgroundNormal = android.R.color.transparent;
    /**
     * 按压背景色.
     */
    private int backgroundPressed = android.R.color.transparent;
    /**
     * 文本颜色.
     */
    private int textColor = android.R.color.darker_gray;;
    /**
     * 按下文本颜色.
     */
    private int textColorPressed = android.R.color.holo_blue_dark;
    /**
     * One Paint serves every row, so onDraw resets its colour, size, typeface and fake-bold for
     * each row; the pressed row turns fake-bold on.
     */
    private Paint paint;

    /**
     * 部分数据.
     */
    private List<? extends SectionItem> sections;
    /**
     * 线性布局管理器.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 提示视图.
     */
    private TextView tipView;
    /**
     * 按下索引.
     */
    private int pressedIndex = -1;
    /**
     * 页眉视图计数.
     */
    private int headerViewCount = 0;
    /**
     * 自定义索引.
     */
    private boolean customIndexes;

    public SuperSideBar(Context context) {
        this(context, null);
    }

    /**
     * Scales by the system density and adds 0.5 before truncating, which rounds to nearest: 10 dp
     * at density 2.75 is 27.5, giving 28.
     */
    private static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Returns the list position of the first section whose index tag equals the letter, shifted
     * past the header rows: a match at section 3 with 2 headers gives 5. No sections, empty text
     * or no match give -1, and the default listener does not scroll on -1.
     */
    private int getPositionForSection(String normalText) {
        if (sections == null || sections.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(normalText)) {
            return -1;
        }
        for (int i = 0; i < sections.size(); i++) {
            SectionItem sectionItem = sections.get(i);
            if (normalText.equals(sectionItem.getIndexTag())) {
                return i + getHeaderViewCount();
            }
        }
        return -1;
    }
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // 创建TypedArray以获取视图的自定义属性值。.
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.SuperSideBar,
                        defStyleAttr, 0);
        // Only attributes present in XML or the style are visited, so every other field keeps its
        // default. Colours are kept as resource ids and resolved at draw time.
        int len = typedArray.getIndexCount();
        for (int i = 0; i < len; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SuperSideBar_super_sidebar_textsize) {
                textSize = typedArray.getDimensionPixelSize(attr, textSize);
            }else  if (attr == R.styleable.SuperSideBar_super_sidebar_backgrond_press) {
                backgroundPressed = typedArray.getResourceId(attr, backgroundPressed);
            }else  if (attr == R.styleable.SuperSideBar_super_sidebar_textcolor) {
                textColor = typedArray.getResourceId(attr, textColor);
            }else  if (attr == R.styleable.SuperSideBar_super_sidebar_textcolor_press) {
                textColorPressed = typedArray.getResourceId(attr, textColorPressed);
            }
        }
        // 回收TypedArray，一个共享资源每次有操作都要回收，这是规定.
        typedArray.recycle();
        initIndexes();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        setmOnIndexPressedListener(new OnIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (tipView != null) {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(text);
                }

                // 处理 RecyclerView 滚到索引位置
                if (layoutManager != null) {
                    int pos = getPositionForSection(text);
                    if (pos != -1) {
                        layoutManager.scrollToPositionWithOffset(pos, 0);
                    }
                }
            }
            @Override
            public void onIndexReleased() {
                if (tipView != null) {
                    tipView.setVisibility(GONE);
                }
            }
        });
        dataHelper = new DefaultDataHelper();
    }
    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from the default indexes
     * throws. The custom branch yields an empty list, for which onDraw draws nothing.
     */
    private void initIndexes() {
        if (customIndexes) {
            indexes = new ArrayList<>();
        } else {
            indexes = Arrays.asList(defaultIndexes);
        }
    }

    /**
     * 事件分发
     *
     * @param ev 事件
     * @return true：消费该事件，false： 不消费该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consume = false;

        int action = ev.getAction();
        float y = ev.getY();
        int oldPressedIndex = pressedIndex;
        // Row under the finger, from the values left by the last draw: offsetY 7, itemHeight 18
        // and y 50 give 43 / 18 = 2.39, cast to 2, the letter C.
        int newPressedIndex = (int) ((y - offsetY) / itemHeight);

        switch (action) {
            // Handles every action except DOWN and MOVE. Resetting pressedIndex to -1 makes the
            // next DOWN count as a change, even on the same row.
            default:
                // 抬起、取消等其他事件都视为触摸结束.
                pressedIndex = -1;
                consume = true;
                setBackgroundResource(backgroundNormal);
                // 通知监听器在触摸事件结束时隐藏该字母.
                if (indexPressedListener != null) {
                    indexPressedListener.onIndexReleased();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                // No break here: DOWN falls through into MOVE, so the first touched row is
                // reported at once.
                setBackgroundResource(backgroundPressed);
            case MotionEvent.ACTION_MOVE:
                // Only a row change fires the listener, so moving within one row doesn't rescroll.
                // Rows outside 0 to size-1 are ignored, yet the event is still consumed.
                if (oldPressedIndex != newPressedIndex) {
                    if (newPressedIndex >= 0 && newPressedIndex < indexes.size()) {
                        pressedIndex = newPressedIndex;

                        // 通知监听器在触摸时显示下一个字母.
                        if (indexPressedListener != null) {
                            indexPressedListener.onIndexPressed(
                                    pressedIndex, indexes.get(pressedIndex));
                        }
                        invalidate();
                    }
                }
                consume = true;
                break;
        }

        return consume;
    }


    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public int getHeaderViewCount() {
        return headerViewCount;
    }
    public OnIndexPressedListener getmOnIndexPressedListener() {
        return indexPressedListener;
    }
    /**
     * 绘制索引字母表.
     *
     * @param canvas 画布.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // An empty list returns here, before the division by its size below.
        if (indexes.isEmpty()) {
            return;
        }

        int height = getHeight();
        int width = getWidth();

        // 动态字母表索引高度.
        itemHeight = height / indexes.size();
        // Rows share the height evenly, up to 24 dp. At density 2, 500 px over 27 letters gives
        // 18, while 2000 px gives 74, capped to 48; offsetY then centres the block at (2000 -
        // 1296) / 2 = 352.
        int maxItemHeight = dpToPx(24);
        itemHeight = (itemHeight > maxItemHeight) ? maxItemHeight : itemHeight;

        // 把文本放到中间.
        offsetY = (height - (itemHeight * indexes.size())) / 2;
        // 绘制索引字母表
        for (int i = 0; i < indexes.size(); i++) {
            int color = (i == pressedIndex) ? android.R.color.holo_blue_bright : textColor;

            paint.setColor(ContextCompat.getColor(getContext(), color));
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setFakeBoldText(false);

            float xPos = width / 2 - paint.measureText(indexes.get(i)) / 2;
            // y is the text baseline at the row's middle, so the glyphs sit just above centre: row
            // 2 with offsetY 7 and itemHeight 18 gives 7 + 2.5 * 18 = 52.
            float yPos = offsetY + ((i + 0.5f) * itemHeight);

            // 如果按下,则在左侧额外绘制一个加粗的字母.
            if (i == pressedIndex) {
                // The bold copy goes at x = -56 dp, left of the bar's own bounds, so it shows only
                // where the parent does not clip. Fake-bold also applies to this row's main draw.
                paint.setFakeBoldText(true);
                canvas.drawText(
                        indexes.get(i), dpToPx(-56), yPos, paint);

            }
            // 使用主索引视图绘制画布
            canvas.drawText(indexes.get(i), xPos, yPos, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexes == null || indexes.isEmpty()) {
        } else {
        }
    }
    /**
     * 设置索引按下监听器.
     *
     * @param onIndexPressedListener 监听器.
     */
    public void setmOnIndexPressedListener(OnIndexPressedListener onIndexPressedListener) {
        this.indexPressedListener = onIndexPressedListener;
    }
    public SuperSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }
     /**
      * dispatchTouchEvent calls onIndexPressed once per newly entered row, and onIndexReleased on
      * each action other than DOWN or MOVE.
      */
     public interface OnIndexPressedListener {
        /**
         * 按下和移动手指后返回索引.
         *
         * @param index 索引.
         * @param text  索引文本.
         */
        void onIndexPressed(int index, String text);
        /**
         * 触摸事件结束时.
         */
        void onIndexReleased();
    }
}
