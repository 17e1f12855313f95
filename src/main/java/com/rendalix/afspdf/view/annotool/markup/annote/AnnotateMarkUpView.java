/*
 * Builds a color settings panel for one markup annotation type: a one-row grid of six preset
 * colors plus a custom slot, a hint preview, and a slide-in color picker. init looks up the views
 * first. applyType then sets the title and reads the type's stored color into selectedColor,
 * initColors builds the grid and marks the matching slot, and initColorPicker wires the picker.
 * Choosing a preset or a custom color sends it to the AnnotationUndoManager singleton, calls
 * updateAnnotationMode on the optional AnnotationMenu, and reruns applyType. The nested
 * ColorAdapter draws the slots and reports clicks, and it draws the last slot differently from the
 * presets.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationType;
import unnamed.AnnotationUndoManager;
import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.PrefKeys;
import unnamed.PrefsHelper;

public class AnnotateMarkUpView extends RelativeLayout {

    private Context context;
    private AnnotationMenu annotationMenu;
    private TextView titleView, subtitleView;
    private RecyclerView colorList;
    private ColorAdapter colorAdapter;
    private List<ColorItem> colors;
    private CommonPropHintView propHintView;
    private LinearLayout mainPanel, colorPickerPanel;
    private ColorPickerView colorPicker;
    /**
     * Holds a resolved color int, not a resource id. It starts at -1 and is replaced by the
     * constructor argument or by applyType.
     */
    private int selectedColor = -1;

    /**
     * Null with the XML constructors, in which case applyType returns at once.
     */
    private AnnotationType annotationType;

    public AnnotateMarkUpView(Context context, AnnotationType annotationType, int selectedColor) {
        super(context);
        this.annotationType = annotationType;
        this.selectedColor = selectedColor;
        init(context);
    }

    public AnnotateMarkUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnotateMarkUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the palette and picks the initial selection from selectedColor, which applyType may
     * already have replaced with the stored color.
     */
    private void initColors(){

        colors = new ArrayList<>();
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt1, R.drawable.rect_color_selectable_bg, R.color.black));
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt2, R.drawable.rect_color_selectable_bg, R.color.black));
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt3, R.drawable.rect_color_selectable_bg, R.color.black));
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt4, R.drawable.rect_color_selectable_bg, R.color.black));
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt5, R.drawable.rect_color_selectable_bg, R.color.black));
        colors.add(new ColorItem(R.drawable.rect_color_selectable_bg, R.color.colorOpt6, R.drawable.rect_color_selectable_bg, R.color.black));
        // the last entry holds the custom color and opens the color picker
        colors.add(new ColorItem(R.drawable.rect_color_dotted_bg, selectedColor, R.drawable.rect_color_picker_icon, -1));
        colorAdapter = new ColorAdapter(colors, getContext());
        // The span count equals the number of items, so all seven slots sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, colors.size());
        colorList.setLayoutManager(gridLayoutManager);
        colorList.setAdapter(colorAdapter);

        boolean selected = false;
        // Loops over the presets only and skips the custom slot, whose color value is a raw color
        // rather than a resource id. There is no break, so if two presets resolve to the same
        // color the later one is selected. For example, if selectedColor equals the resolved
        // colorOpt3, position 2 is marked.
        for (int i = 0; i < colors.size() - 1; i++) {
            int colorInList = ContextCompat.getColor(context, colors.get(i).getColorRes());
            if (selectedColor == colorInList) {
                colorAdapter.setSelectedPosition(i);
                selected = true;
            }
        }

        // No preset matched, so the custom slot is highlighted. That slot was built with
        // selectedColor, so the grid still shows the current color.
        if (!selected) colorAdapter.setSelectedPosition(colors.size() - 1);

        colorAdapter.setClickListener(new ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(ColorAdapter.ColorViewHolder holder, int position) {

                // getAdapterPosition can return -1 while the list is being rebound, so
                // out-of-range positions are ignored.
                if (position < 0 || position >= colors.size()) {
                    return;
                }
                ColorItem item = colors.get(position);
                if (item == null) return;
                // Only the custom slot was built with -1 in this field, so this branch opens the
                // picker instead of applying a color.
                if (item.getOuterColorRes() == -1) {
                    animatePanels(true);
                } else {
                    colorAdapter.setSelectedPosition(position);
                    // A preset's color field is a resource id, and it is resolved here to a color
                    // int before it reaches the undo manager.
                    AnnotationUndoManager.getInstance().setColor(annotationType, item.getColorRes() != -1 ? ContextCompat.getColor(context, item.getColorRes()) : -1, true);

                    if (annotationMenu != null)
                        annotationMenu.updateAnnotationMode(annotationType);

                    // Rerunning applyType reloads selectedColor and the hint preview from
                    // preferences for the types that store a color.
                    applyType();
                }
            }
        });

    }

    /**
     * When the picker reports a color, the custom slot takes it as its raw value, setColorCustom
     * applies it, and that slot becomes selected. This must run after initColors, because the
     * callback uses colors and colorAdapter.
     */
    private void initColorPicker(View contentView) {

        colorPicker.setColorSelect(new ColorPickerView.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                colors.get(colors.size() - 1).setColorRes(color);
                setColorCustom(color);

                colorAdapter.setSelectedPosition(colors.size() - 1);

                applyType();
            }
        });
    }

    /**
     * Sets the title for each type. Only Highlight, underline, strikeout, note and areaHighlight
     * also reload selectedColor from preferences, each with its own default, and configure the
     * hint view with style codes 0 to 4. The other listed types only change the title.
     */
    private void applyType() {

        // Does nothing when annotationType is null, as it is with the XML constructors.
        if (annotationType == null) return;
        switch (annotationType) {
            case Highlight:

                titleView.setText(R.string.annotation_type_highlight);
                selectedColor = PrefsHelper.getAnnotationColor(AnnotationType.Highlight.name(), PrefKeys.defaultHighlightColor);
                propHintView.setText("Northwind");
                propHintView.setType(0);
                propHintView.setColor(selectedColor);

                break;
            case underline:

                titleView.setText(R.string.annotation_type_underline);
                selectedColor = PrefsHelper.getAnnotationColor(AnnotationType.underline.name(), PrefKeys.defaultUnderlineColor);
                propHintView.setText("Northwind");
                propHintView.setType(1);
                propHintView.setColor(selectedColor);

                break;
            case strikeout:

                titleView.setText(R.string.annotation_type_strikethrough);
                selectedColor = PrefsHelper.getAnnotationColor(AnnotationType.strikeout.name(), PrefKeys.defaultStrikeoutColor);
                propHintView.setText("Northwind");
                propHintView.setType(2);
                propHintView.setColor(selectedColor);

                break;
            case note:

                titleView.setText(R.string.annotation_type_note);
                selectedColor = PrefsHelper.getAnnotationColor(AnnotationType.note.name(), PrefKeys.defaultNoteColor);
                propHintView.setText("");
                propHintView.setType(4);
                propHintView.setColor(selectedColor);

                break;
            case eraser:

                titleView.setText(R.string.annotation_type_eraser);

                break;
            case pencil:

                titleView.setText(R.string.annotation_type_pencil);

                break;
            case markerPen:

                titleView.setText(R.string.annotation_type_marker_pen);

                break;
            case areaHighlight:

                titleView.setText(R.string.annotation_type_area_highlight);
                selectedColor = PrefsHelper.getAnnotationColor(AnnotationType.areaHighlight.name(), PrefKeys.defaultAreaHighlightColor);
                propHintView.setText(R.string.annotation_type_area_highlight_hint);
                propHintView.setType(3);
                propHintView.setColor(selectedColor);

                break;
            case text:

                titleView.setText(R.string.annotation_type_text);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. applyType runs before initColors so the grid selects the stored color,
     * and initColors runs before initColorPicker, whose callback uses the list and the adapter.
     */
    private void init(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.annote_mark_up_view, this, true);

        mainPanel = contentView.findViewById(R.id.mainPanel);
        titleView = contentView.findViewById(R.id.titleView);
        subtitleView = contentView.findViewById(R.id.subtitleView);
        // Looked up on this view rather than contentView. The inflate call attaches to root and
        // returns this view, so both lookups find the same child.
        propHintView = findViewById(R.id.propHintView);
        colorList = contentView.findViewById(R.id.colorList);
        colorPickerPanel = contentView.findViewById(R.id.colorPickerPanel);
        colorPicker = contentView.findViewById(R.id.colorPicker);
        View closeColorPickerView = contentView.findViewById(R.id.closeColorPickerView);
        closeColorPickerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanels(false);
            }
        });

        applyType();
        initColors();
        initColorPicker(contentView);
    }

    /**
     * Slides between the two panels over 300 ms, using the current width, so the view needs to be
     * laid out first. Opening moves the main panel off to the left and brings the picker in from
     * the right; when that slide ends, it seeds the picker with selectedColor and hides the main
     * panel. Closing makes the main panel visible first so it can slide back, and hides the picker
     * once the picker's slide ends.
     */
    private void animatePanels(boolean showPicker) {
        if (showPicker) {
            mainPanel.animate()
                    .x(-getWidth())
                    .setDuration(300);
            colorPickerPanel.setX(getWidth());
            colorPickerPanel.setVisibility(VISIBLE);
            colorPickerPanel.animate()
                    .x(0)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            colorPicker.setSelectColor(selectedColor);
                            mainPanel.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        } else {
            mainPanel.setVisibility(VISIBLE);
            mainPanel.animate()
                    .x(0)
                    .setDuration(300);

            colorPickerPanel.animate()
                    .x(getWidth())
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            colorPickerPanel.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }


    }

    public AnnotationMenu getAnnotationMenu() {
        return annotationMenu;
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }


    /**
     * Applies a picked color without touching the grid. Callers such as the picker callback update
     * the selection themselves.
     */
    public void setColorCustom(int color) {
        AnnotationUndoManager.getInstance().setColor(annotationType, color, true);
        this.selectedColor = color;
        if (annotationMenu != null) annotationMenu.updateAnnotationMode(annotationType);
    }

    /**
     * Keeps the list it is given, so values set through setColorRes appear on the next rebind. The
     * last index is always drawn as the custom slot.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        private List<ColorItem> colors;
        private ColorClickListener listener;
        private Context context;
        /**
         * -1 means no slot is selected.
         */
        private int selectedPosition = -1;

        public ColorAdapter(List<ColorItem> colors, Context context) {
            this.colors = colors;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {

            ColorItem item = colors.get(position);
            if (item == null) return;

            int selectColorPickerLastPos = colors.size() - 1;

            // Presets tint their icon from a color resource and show the check mark when selected.
            // When selected, the custom slot shows its picker icon tinted with its raw color.
            // Otherwise it shows the neutral more_horiz_color image, and it never shows the mark.
            if (position != selectColorPickerLastPos) {
                holder.colorView.setImageResource(item.getIconRes());
                holder.colorView.setImageTintList(ContextCompat.getColorStateList(context, item.getColorRes()));
                holder.selectedMarkView.setVisibility(selectedPosition == position ? VISIBLE : GONE);
            } else {
                holder.colorView.setBackgroundResource(selectedPosition == position ? R.drawable.rect_color_picker_selected_bg : item.getBackgroundRes());
                holder.colorView.setImageResource(selectedPosition == position ? item.getIconRes() : R.color.more_horiz_color);
                holder.colorView.setImageTintList(selectedPosition == position ? ColorStateList.valueOf(item.getColorRes()) : ContextCompat.getColorStateList(context, R.color.more_horiz_color));
                holder.selectedMarkView.setVisibility(GONE);
            }

            // The click reads getAdapterPosition at tap time rather than the position it was bound
            // with, so it reports the holder's current place.
            holder.colorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorClick(holder, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.annote_color_item, null);
            return new ColorViewHolder(contentView);
        }

        /**
         * Rebinds every item, because both the old and the new selected slot need redrawing.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();
        }

        public void setClickListener(ColorClickListener listener) {
            this.listener = listener;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {

            private CheckableImageView colorView;
            private ImageView selectedMarkView;

            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);
                colorView = itemView.findViewById(R.id.colorList);
                selectedMarkView = itemView.findViewById(R.id.selectedMarkView);

            }
        }

        public interface ColorClickListener {
            public abstract void onColorClick(ColorViewHolder holder, int position);
        }

    }
}
