/*
 * A color picker panel that inflates a layout holding a RecyclerView and shows ColorPalette.COLORS
 * as a twelve-column grid through a ColorSwatchAdapter. A tap on a swatch goes from the adapter's
 * click listener to this view's ColorSelectListener as a parsed int color, if a listener is set.
 * setSelectColor works the other way and marks the swatch that matches an int color.
 */
package com.rendalix.afspdf.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import unnamed.ColorPalette;

public class ColorPickerView extends RelativeLayout {
    private ColorSelectListener colorSelectListener;
    private RecyclerView colorList;
    private ColorSwatchAdapter adapter;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor calls this, and the other two constructors chain into that
     * one, so adapter is always set once construction finishes.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_color_picker, this, true);
        colorList = inflate.findViewById(R.id.rv_color_list);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 12);
        colorList.setLayoutManager(layoutManager);
        adapter = new ColorSwatchAdapter(ColorPalette.COLORS, context);
        colorList.setAdapter(adapter);
        // The wrapper reads colorSelectListener on each click, so setColorSelect can later replace
        // or clear the listener without rewiring the adapter.
        adapter.setOnColorClickListener(new ColorSwatchAdapter.ColorClickListener() {
            @Override
            public void onColorClicked(int color) {
                if (colorSelectListener != null) {
                    colorSelectListener.onColorSelected(color);
                }
            }
        });
    }

    public ColorSelectListener getColorSelect() {
        return colorSelectListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setColorSelect(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Each palette string is parsed and compared to the int, and the first match becomes the
     * selected position. A color absent from the palette, such as one with a different alpha,
     * leaves the selection as it was.
     */
    public void setSelectColor(int color) {
        if (adapter != null) {
            String[] colors = ColorPalette.COLORS;
            for (int index = 0; index < colors.length; index++) {
                int c = Color.parseColor(colors[index]);
                if (c == color) {
                    adapter.setSelectedPosition(index);
                    break;
                }
            }
        }
    }

    public interface ColorSelectListener {
        /**
         * 选中颜色
         *
         * @param color
         */
        void onColorSelected(int color);
    }
}
