/*
 * Backs the swatch grid, where each palette color string becomes an item whose root and border
 * take the parsed color. The adapter keeps one selected index. A tap records that index, rebinds
 * every item so the highlight moves, and then hands the color to the registered
 * ColorClickListener.
 */
package com.rendalix.afspdf.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

/**
 * Adapter for a color swatch
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.ColorViewHolder> {
    /**
     * Strings as accepted by Color.parseColor; an entry it cannot parse throws when that item is
     * bound.
     */
    private String[] colors;
    private Context context;
    private ColorClickListener listener;
    // Store the selected position. Default is none selected.
    private int selectedPosition = -1;

    public ColorSwatchAdapter(String[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    /**
     * The selected item gets a highlight on its root while the border keeps the swatch color, so
     * the color stays visible inside a frame. Item 0 uses light gray as the highlight and the
     * others use white. Unselected items fill root and border with the same color.
     */
    @Override
    public void onBindViewHolder(ColorViewHolder parent, int adapterPosition) {

        int position = parent.getAdapterPosition();

        FrameLayout root = (FrameLayout) parent.itemView.findViewById(R.id.root);
        View border = parent.itemView.findViewById(R.id.border);
        final int color = Color.parseColor(colors[position]);
        if (adapterPosition == 0) {
            root.setBackgroundColor((selectedPosition == position) ? Color.LTGRAY : color);
        } else {
            root.setBackgroundColor((selectedPosition == position) ? Color.WHITE : color);
        }
        border.setBackgroundColor(color);

        // Selection only changes when a listener is registered; with none set, a tap does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setSelectedPosition(position);
                    listener.onColorClicked(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_styling_color, parent, false);
        ColorViewHolder viewHolder = new ColorViewHolder(view);
        return viewHolder;
    }

    public void setOnColorClickListener(ColorClickListener listener) {
        this.listener = listener;
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ColorViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Click listener for clicking on color elements
     */
    public interface ColorClickListener {
        /**
         * Called when a color has been clicked
         *
         * @param color the color that was clicked
         */
        void onColorClicked(int color);


    }

    /**
     * notifyDataSetChanged rebinds all items, which clears the old highlight as well as drawing
     * the new one. Passing -1 matches no position, so nothing is highlighted.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
