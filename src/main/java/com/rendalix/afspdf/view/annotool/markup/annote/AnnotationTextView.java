/*
 * A text-annotation settings panel with a preview line, a font-size slider and a row of color
 * swatches, plus a second panel with a free color picker that slides in over the first. Picks from
 * the swatch grid and from the picker both go through setColorCustom and applyColor.
 * setColorCustom records the color, hands it to TextAnnotateTask and refreshes the attached
 * AnnotationMenu; applyColor tints the preview and the slider. Slider moves update the preview
 * live and push the font size to TextAnnotateTask when the drag ends. The fields color and
 * strokeWidth set the starting swatch and slider position, so they must be set before initViews
 * runs.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;
import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationType;
import unnamed.AnnotationViewHolder;
import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.TextAnnotateTask;

public class AnnotationTextView extends RelativeLayout {

    private TextView titleView;
    private TextView sizeLabel;
    private AppCompatSeekBar sizeSeekBar;
    private RecyclerView colorList;
    private List<ColorItem> colorItems;
    private LinearLayout mainPanel;
    private LinearLayout subPanel;
    private ColorPickerView colorPicker;
    private TextView previewText;
    private Context hostContext;
    private AnnotationMenu annotationMenu;
    private AnnotationType annotationType;
    private PDFView pdfView;
    private float textSize;
    /**
     * Current ARGB color, -1 (opaque white) until common info supplies one or one is picked; it is
     * matched against the preset swatches to choose the initial selection.
     */
    private int color = -1;
    /**
     * Taken from the common info's width and used as the starting font size, since the slider
     * starts at strokeWidth - 1; it stays -1 when no info is given.
     */
    private float strokeWidth = -1f;
    private AnnotateCommonInfo commonInfo;
    /**
     * When true, setColorCustom also saves each picked color through AnnotationViewHolder and
     * redraws the PDF view.
     */
    private boolean persistent;

    /**
     * Inflation constructors leave pdfView, annotationType and common info null, so color stays -1
     * and slider redraws are skipped.
     */
    public AnnotationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnnotationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Color and width are copied out of prop before initViews, which reads both to pick the
     * starting swatch and slider position; a null prop keeps the -1 defaults.
     */
    public AnnotationTextView(Context context, PDFView pdfView, AnnotationType annotationType, AnnotateCommonInfo prop, boolean persistent) {
        super(context);
        this.annotationType = annotationType;
        this.commonInfo = prop;
        this.pdfView = pdfView;
        if (this.commonInfo != null) {
            this.color = this.commonInfo.getColor();
            this.strokeWidth = this.commonInfo.getWidth();
        }
        this.persistent = persistent;
        initViews(context);
    }

    /**
     * Builds seven swatches: six presets whose colorRes is a color resource, and a custom entry
     * whose colorRes holds a raw ARGB int. The grid has one column per item, so all of them sit in
     * a single row. The initial selection is the preset whose resolved color equals this.color, or
     * the custom entry when none match; e.g. if this.color equals color_000000, index 1 is
     * selected.
     */
    private void initColorGrid() {
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_F09628, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_000000, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_FAE117, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_4CB451, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_FB6163, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.icon_more_selected, R.color.color_A733C6, R.drawable.icon_more_selected, R.color.annotate_color_strike));
        // The last entry holds the custom color and opens the color picker
        colorItems.add(new ColorItem(R.drawable.icon_add_color, this.color, R.drawable.icon_color_circle_empty, -1));
        adapter = new ColorAdapter(colorItems, getContext());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(hostContext, colorItems.size());
        colorList.setLayoutManager(linearLayoutManager);
        colorList.setAdapter(adapter);
        boolean isSelected = false;
        // Stops before the last entry because its colorRes is not a resource id to resolve; with
        // no break, a later equal preset overrides an earlier one.
        for (int i = 0; i < colorItems.size() - 1; i++) {
            int colorRes = colorItems.get(i).getColorRes();
            int color = ContextCompat.getColor(hostContext, colorRes);
            if (this.color == color) {
                adapter.setSelectedPosition(i);
                isSelected = true;
            }
        }
        if (!isSelected) {
            adapter.setSelectedPosition(colorItems.size() - 1);
        }
        adapter.setOnItemClickListener(new ColorAdapter.OnColorItemClickListener() {
            @Override
            public void onItemClick(ColorAdapter.ColorViewHolder holder, int position) {
                if (position >= 0 && position < colorItems.size()) {
                    ColorItem colorItem = colorItems.get(position);
                    if (colorItem != null) {
                        // An item reporting -1 here opens the picker panel and leaves the
                        // selection unchanged.
                        if (colorItem.getOuterColorRes() == -1) {
                            animatePanels(true);
                        } else {
                            adapter.setSelectedPosition(position);
                            // A colorRes of -1 passes through as -1; otherwise the resource is
                            // resolved to an ARGB int before it is stored and shown.
                            setColorCustom(colorItem.getColorRes() == -1 ? -1 : ContextCompat.getColor(hostContext, colorItem.getColorRes()));
                            applyColor(colorItem.getColorRes() != -1 ? ContextCompat.getColor(hostContext, colorItem.getColorRes()) : -1);
                        }
                    }
                }
            }
        });

    }

    /**
     * Picker choices are written into the custom entry's colorRes as a raw color, which is why the
     * adapter tints that entry with ColorStateList.valueOf rather than a resource lookup.
     */
    private void initColorPicker(View rootView) {
        colorPicker.setColorSelect(new ColorPickerView.ColorSelectListener() {
            @Override
            public void onColorSelected(int cl) {
                ColorItem colorItem = colorItems.get(colorItems.size() - 1);
                colorItem.setColorRes(cl);
                setColorCustom(cl);
                adapter.setSelectedPosition(colorItems.size() - 1);
                applyColor(cl);
            }
        });

    }

    private ColorAdapter adapter;

    /**
     * Binds ColorItems to swatch cells and tracks a single selected index, where -1 means nothing
     * is selected.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            private CheckableImageView swatch;
            private ImageView checkMark;

            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);
                swatch = itemView.findViewById(R.id.color_list);
                checkMark = itemView.findViewById(R.id.check_mark);
            }
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_swatch, null);
            return new ColorViewHolder(v);
        }

        public interface OnColorItemClickListener {
            void onItemClick(ColorViewHolder holder, int position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ColorAdapter(List<ColorItem> items, Context context) {
            this.items = items;
            this.context = context;

        }

        @Override
        public void onBindViewHolder(@NonNull ColorAdapter.ColorViewHolder holder, int position) {
            ColorItem item = items.get(position);
            if (item != null) {
                if (position != items.size() - 1) {
                    holder.swatch.setImageResource(item.getIconRes());
                    holder.swatch.setImageTintList(ContextCompat.getColorStateList(context, item.getColorRes()));
                    holder.checkMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                } else {
                    holder.swatch.setBackgroundResource(selectedIndex == position ? R.drawable.bg_round_8070 : item.getBackgroundRes());
                    holder.swatch.setImageResource(selectedIndex == position ? item.getIconRes() : R.color.fsdk_mode_pre_bg);
                    holder.swatch.setImageTintList(selectedIndex == position ? ColorStateList.valueOf(item.getColorRes()) : ContextCompat.getColorStateList(context, R.color.fsdk_mode_pre_bg));
                    holder.checkMark.setVisibility(View.GONE);
                }
                holder.swatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time, so after a rebind the click
                            // still reports the current index.
                            listener.onItemClick(holder, holder.getAdapterPosition());
                        }
                    }
                });
            }
        }

        private int selectedIndex = -1;
        private List<ColorItem> items;
        private Context context;
        private OnColorItemClickListener listener;

        /**
         * Rebinds every cell so that both the old and the new selection redraw.
         */
        public void setSelectedPosition(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnColorItemClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Maps progress 0..143 to text sizes 1..144 points. The label, preview and PDF view update on
     * every change, but TextAnnotateTask only receives the size when the drag ends.
     */
    private void initSeekBar() {
        sizeSeekBar.setMax(143);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress + 1;
                // Formats the float, so a size of 12 shows as "12.0pt".
                sizeLabel.setText(String.format("%spt", textSize));
                previewText.setTextSize(textSize);
                if (pdfView != null) {
                    pdfView.redraw();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps a scrolling parent from taking over the horizontal drag while the thumb
                // moves; this is released again in onStopTrackingTouch.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TextAnnotateTask.getInstance().setFontSize(textSize);
                seekBar.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });

        Logger.log("progress", strokeWidth);
        // Set after the listener so that, when the value differs from the current progress, the
        // label and preview pick it up; e.g. strokeWidth 12 gives progress 11 and text size 12.
        // SeekBar clamps the -2 that comes from the default -1 to 0.
        sizeSeekBar.setProgress((int) (strokeWidth - 1));
    }

    /**
     * Every view is found before applyColor and initSeekBar run, because both dereference
     * previewText and sizeSeekBar. The grid is built before the picker listener, so the adapter
     * exists when that listener runs.
     */
    private void initViews(Context context) {
        hostContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_annotation_text, this, true);
        previewText = rootView.findViewById(R.id.preview);
        colorList = rootView.findViewById(R.id.color_list);
        mainPanel = rootView.findViewById(R.id.panel);
        subPanel = rootView.findViewById(R.id.sub_panel);
        colorPicker = rootView.findViewById(R.id.color_picker);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanels(false);
            }
        });
        titleView = rootView.findViewById(R.id.title);
        sizeSeekBar = rootView.findViewById(R.id.size_bar);
        sizeLabel = rootView.findViewById(R.id.label);
        titleView.setText(R.string.text);
        applyColor(color);
        initSeekBar();
        initColorGrid();
        initColorPicker(rootView);
    }

    /**
     * With more set to true, the main panel slides off to the left and the picker panel slides in
     * from the right edge over 300 ms; false reverses this. The outgoing panel is hidden only when
     * the animation ends, and opening syncs the picker to the current color at that moment.
     */
    private void animatePanels(boolean more) {
        if (more) {
            mainPanel.animate().x(-getWidth()).setDuration(300);
            subPanel.setX(getWidth());
            subPanel.setVisibility(VISIBLE);
            subPanel.animate().x(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    mainPanel.setVisibility(GONE);
                    colorPicker.setSelectColor(color);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        } else {
            mainPanel.setVisibility(VISIBLE);
            mainPanel.animate().x(0).setDuration(300);
            subPanel.animate().x(getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    subPanel.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        }
    }

    /**
     * SRC mode paints layer 1 of the slider's progress drawable solid in the color, so the
     * progress drawable must be a LayerDrawable with at least two layers.
     */
    private void applyColor(int color) {
        previewText.setTextColor(color);
        LayerDrawable progressDrawable = (LayerDrawable) sizeSeekBar.getProgressDrawable();
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC);
    }

    public AnnotationMenu getAnnotationMenu() {
        return annotationMenu;
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }

    /**
     * Both branches pass the color to TextAnnotateTask.setTextAlignment; only the persistent
     * branch also saves it and redraws. The menu refresh runs last, after this.color is updated.
     */
    public void setColorCustom(int color) {
        if (persistent) {
            AnnotationViewHolder.getInstance().saveColor(color);
            if (pdfView != null) {
                pdfView.redraw();
            }
            TextAnnotateTask.getInstance().setTextAlignment(color);
        } else {
            TextAnnotateTask.getInstance().setTextAlignment(color);
        }
        this.color = color;
        if (annotationMenu != null) {
            annotationMenu.updateAnnotationMode(annotationType);
        }
    }
}
