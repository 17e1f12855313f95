/*
 * Provides a panel for choosing the stroke color and width of pencil annotations. It inflates
 * pen_view_layout and shows a single-row grid of six preset colors plus a custom-color button, a
 * seek bar whose progress 0–5 maps to widths 1–6 pt, and a preview view that shows both choices.
 * Tapping the custom button slides a color-picker panel in over the preset panel, and a color
 * picked there is written back into the last grid item. Color and width changes go to
 * PaintFactory, AnnotationUndoManager, preferences or PencilAnnotationController depending on
 * saveToSettings, and the PDF view, when present, is redrawn. The grid is built after the seek
 * bar, and the seek bar's first callback touches only the preview, the width label, the paint and
 * the PDF view.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import unnamed.PencilAnnotationController;
import unnamed.ColorItem;
import unnamed.Logger;
import unnamed.PrefsHelper;
import androidx.core.content.ContextCompat;
import unnamed.AnnotationType;
import unnamed.PaintFactory;
import unnamed.CharsetResolver;
import unnamed.AnnotationUndoManager;

public class AnnotationPencilView extends RelativeLayout {

    private Context context;
    private AnnotationMenu menu;

    private LinearLayout colorPanel;
    private LinearLayout customPanel;

    private PenPropHintView penHint;

    private RecyclerView colorList;
    private ColorAdapter adapter;
    /**
     * Current stroke color as an ARGB int; -1 until a value arrives from the annotation info or
     * the color controls.
     */
    private int selectedColor = -1;
    /**
     * Width in points set by the seek bar listener, always progress + 1 and so between 1 and 6.
     */
    private float lineWidth;
    private AppCompatSeekBar seekBar;
    private ColorPickerView colorPicker;

    private TextView widthText;
    /**
     * Chooses which branch runs in setColorCustom and in onStopTrackingTouch, and those branches
     * send values to different places.
     */
    private boolean saveToSettings;

    private PDFView pdfView;
    private AnnotationType annotationType;
    private AnnotateCommonInfo commonInfo;
    /**
     * Width taken from the annotation info; -1 when none was given, which leaves the seek bar at
     * its lowest step.
     */
    private float initialWidth = -1;

    /**
     * Color and width are read from info before initViews runs, because the preview, the seek bar
     * tint and the preset matching all use them during inflation.
     */
    public AnnotationPencilView(Context context, PDFView pdfView, AnnotationType type, AnnotateCommonInfo info, boolean saveToSettings) {
        super(context);

        annotationType = type;
        commonInfo = info;
        this.pdfView = pdfView;
        if (commonInfo != null) {
            selectedColor = commonInfo.getColor();
            initialWidth = commonInfo.getWidth();
        }
        this.saveToSettings = saveToSettings;
        initViews(context);
    }

    /**
     * Inflates the layout into this view and then sets up the preview, the tint, the seek bar, the
     * color grid and the picker, in that order.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        View parent = inflater.inflate(R.layout.pen_view_layout, this, true);

        colorPanel = parent.findViewById(R.id.colorPanel);

        penHint = parent.findViewById(R.id.pen_hint);

        colorList = parent.findViewById(R.id.color_list);
        customPanel = parent.findViewById(R.id.customPanel);

        colorPicker = parent.findViewById(R.id.colorPicker);

        View customColorBackBtn = parent.findViewById(R.id.backToColorsBtn);
        customColorBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanels(false);
            }
        });


        seekBar = (AppCompatSeekBar) parent.findViewById(R.id.seekBar);

        widthText = parent.findViewById(R.id.widthText);

        // This local shadows the lineWidth field. Adding 0.5 and casting rounds positive widths,
        // so 2.6 becomes 3, while the default -1 becomes (int) -0.5, which is 0.
        int lineWidth = (int) (initialWidth + 0.5f);

        updatePenHint(lineWidth, selectedColor);
        tintSeekBar(selectedColor);
        initSeekBar();

        initColorItems();
        initColorPicker(parent);
    }

    private void updatePenHint(int lineWidth, int selectedColor) {
        penHint.setLineWidth(lineWidth);
        penHint.setLineColor(selectedColor);
    }

    private List<ColorItem> colorItems;

    /**
     * The preset items hold color resource ids, but the custom item holds a raw color int in the
     * same slot. The adapter and the picker listener rely on it staying the last item.
     */
    private void initColorItems() {
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_black, R.drawable.color_selector, R.color.white));
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_red, R.drawable.color_selector, R.color.white));
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_green, R.drawable.color_selector, R.color.white));
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_blue, R.drawable.color_selector, R.color.white));
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_yellow, R.drawable.color_selector, R.color.white));
        colorItems.add(new ColorItem(R.drawable.color_selector, R.color.color_gray, R.drawable.color_selector, R.color.white));

        //use add color button for custom color item
        colorItems.add(new ColorItem(R.drawable.add_custom_color_selector, selectedColor, R.drawable.add_color_img, -1));

        adapter = new ColorAdapter(colorItems, getContext());

        // The span count equals the item count, so all seven swatches sit in one row.
        GridLayoutManager manager = new GridLayoutManager(context, colorItems.size());
        colorList.setLayoutManager(manager);
        colorList.setAdapter(adapter);

        boolean isPredefinedColor = false;
        // Only the presets are compared, since the last slot holds a color value rather than a
        // resource id. If two presets resolve to the same color, the later one ends up selected.
        for (int i = 0; i < colorItems.size() - 1; i++) {
            int colorRes = colorItems.get(i).getColorRes();
            int color = ContextCompat.getColor(context, colorRes);
            if (selectedColor == color) {
                isPredefinedColor = true;
                adapter.setSelectedPosition(i);
            }
        }
        // A color that matches no preset, including the default -1, selects the custom button
        // instead.
        if (!isPredefinedColor) {
            adapter.setSelectedPosition(colorItems.size() - 1);
        }
        adapter.setListener2(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ColorAdapter.ColorViewHolder holder, int position) {
                // The position comes from getAdapterPosition at click time and can be -1 when the
                // holder is detached, which this bounds check rejects.
                if (position >= 0 && position < colorItems.size()) {
                    ColorItem item = colorItems.get(position);

                    if (item != null) {
                        int id = item.getOuterColorRes();
                        // The custom button is the only item whose outer color is -1, so it opens
                        // the picker panel instead of selecting a color.
                        if (id == -1) {//only the custom color item has no check color
                            animatePanels(true);
                        } else {
                            AnnotationPencilView.ColorAdapter adapter = getAdapter(AnnotationPencilView.this);
                            adapter.setSelectedPosition(position);
                            // The preset's resource id is resolved to a color int before it is
                            // applied, so selectedColor and the paint always receive color values.
                            setColorCustom(item.getColorRes() == -1 ? -1 : ContextCompat.getColor(getHostContext(AnnotationPencilView.this), item.getColorRes()));
                        }
                    }
                }
            }
        });
    }

    private void initColorPicker(View parent) {

        // A picked color replaces the custom item's stored value and selects that item, so the
        // rebind that setSelectedPosition triggers tints the custom button with the new color.
        colorPicker.setColorSelect(new ColorPickerView.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                //custom color is the last item
                ((ColorItem) getColorItems(AnnotationPencilView.this).get(getColorItems(AnnotationPencilView.this).size() - 1)).setColorRes(color);

                setColorCustom(color);
                getAdapter(AnnotationPencilView.this).setSelectedPosition(getColorItems(AnnotationPencilView.this).size() - 1);
            }
        });
    }

    private void initSeekBar() {
        // With a maximum of 5 the bar has six steps, and onProgressChanged turns them into widths
        // 1 to 6.
        seekBar.setMax(5);

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                lineWidth = (float) (progress + 1);

                // For example, progress 2 gives a width of 3.0; the preview takes the rounded int
                // 3, and the label reads "3.0pt".
                int lineWidth2 = (int) (getLineWidth(AnnotationPencilView.this) + 0.5f);

                refreshPenHint(AnnotationPencilView.this, lineWidth2, getSelectedColor(AnnotationPencilView.this));

                getWidthText(AnnotationPencilView.this).setText(String.format("%spt", getLineWidth(AnnotationPencilView.this)));

                // The paint receives the point width converted by CharsetResolver.scale using the
                // host context's display scale, not the raw value.
                float width = CharsetResolver.scale(CharsetResolver.getDisplayScale(getHostContext(AnnotationPencilView.this)), getLineWidth(AnnotationPencilView.this));
                PaintFactory.getInstance().setStrokeWidth(width);
                if (getPdfView(AnnotationPencilView.this) != null) {
                    getPdfView(AnnotationPencilView.this).redraw();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps scrolling parents from taking over the touch stream while the thumb is
                // dragged.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is committed only when dragging ends. Without saveToSettings it is
                // stored in preferences under the pencil type name and the controller's state is
                // reset; otherwise it goes to the undo manager. Both branches use the pencil type
                // directly rather than annotationType.
                if (!isSaveToSettings(AnnotationPencilView.this)) {
                    PrefsHelper.setAnnotationWidth(AnnotationType.pencil.name(), lineWidth);
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    PencilAnnotationController.getInstance().resetAnnotationState();
                } else {
                    AnnotationUndoManager.getInstance().setWidth(AnnotationType.pencil, lineWidth, false);
                }
            }
        };
        seekBar.setOnSeekBarChangeListener(listener);
        Logger.log("progress", initialWidth);
        // Progress is the width minus one, rounded: a width of 3.0 gives progress 2. Setting it
        // after the listener is attached fires onProgressChanged when the progress changes, and
        // otherwise it is called directly; either way the width is pushed into PenSettings and
        // the PDF view is redrawn. With the default initialWidth of -1 the progress
        // becomes -1, which the seek bar clamps to 0, so the width shown is 1.
        int oldProgress = seekBar.getProgress();
        seekBar.setProgress((int) (initialWidth - 1 + 0.5f));
        if (seekBar.getProgress() == oldProgress) {
            listener.onProgressChanged(seekBar, oldProgress, false);
        }
    }


    /**
     * Slides the two panels horizontally by this view's width over 300 ms. True moves the preset
     * panel out to the left and the picker in from the right; false reverses both moves.
     */
    private void animatePanels(boolean isInCustomColorPanel) {
        if (isInCustomColorPanel) {
            colorPanel.animate().x(-getWidth()).setDuration(300);
            // The picker panel is placed just off the right edge before it is shown, so it slides
            // in instead of appearing at its old position.
            customPanel.setX(getWidth());
            customPanel.setVisibility(VISIBLE);
            customPanel.animate().x(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    getColorPanel(AnnotationPencilView.this).setVisibility(GONE);

                    // The picker is synced to the current color only after the slide finishes, and
                    // the preset panel is hidden at the same time.
                    getColorPicker(AnnotationPencilView.this).setSelectColor(getSelectedColor(AnnotationPencilView.this));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            // The preset panel is made visible before it slides back, because the forward
            // animation left it GONE.
            colorPanel.setVisibility(VISIBLE);
            colorPanel.animate().x(0).setDuration(300);
            customPanel.animate().x(getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    AnnotationPencilView.getCustomPanel(AnnotationPencilView.this).setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }


    /**
     * Assumes the seek bar's progress drawable is a LayerDrawable with a layer at index 1.
     * PorterDuff SRC replaces that layer's pixels with the color, so a color of -1 paints it
     * opaque white.
     */
    private void tintSeekBar(int color) {
        LayerDrawable layerDrawable = ((LayerDrawable) seekBar.getProgressDrawable());
        Drawable progressDrawable = layerDrawable.getDrawable(1);
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
    }

    public AnnotationMenu getAnnotationMenu() {
        return menu;
    }

    public void setAnnotationMenu(AnnotationMenu menu) {
        this.menu = menu;
    }

    /**
     * Views built from XML get no PDF view, type or annotation info, so the color stays -1 and the
     * width starts at the lowest step.
     */
    public AnnotationPencilView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnnotationPencilView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Binds the color items to swatches and tracks one selected position, where -1 means none. It
     * forwards each swatch click to the listener set through setListener2.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<AnnotationPencilView.ColorAdapter.ColorViewHolder> {

        private List<ColorItem> items;
        private Context context;
        private int selectedPosition = -1;

        public ColorAdapter(List<ColorItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        /**
         * Rebinds every item, which is enough to move the check mark and restyle the custom
         * button.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(AnnotationPencilView.ColorAdapter.ColorViewHolder holder, int position) {
            ColorItem item = items.get(position);
            if (item != null) {
                // Presets are tinted from their color resource and show a check mark when
                // selected. The custom button never shows the check mark; instead, when selected
                // it shows its icon on a highlight background tinted with its stored color value,
                // and otherwise it shows a grey image with a grey tint.
                if (position != items.size() - 1) {

                    ColorViewHolder.getColorImage(holder).setImageResource(item.getIconRes());

                    ColorViewHolder.getColorImage(holder).setImageTintList(ContextCompat.getColorStateList(context, item.getColorRes()));

                    ColorViewHolder.getCheckMark(holder).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

                } else {
                    ColorViewHolder.getColorImage(holder).setBackgroundResource(selectedPosition == position ? R.drawable.highlight_check_box_bg : item.getBackgroundRes());
                    ColorViewHolder.getColorImage(holder).setImageResource(selectedPosition == position ? item.getIconRes() : R.color.grey);

                    ColorViewHolder.getColorImage(holder).setImageTintList(selectedPosition == position ? ColorStateList.valueOf(item.getColorRes()) : ContextCompat.getColorStateList(context, R.color.grey));

                    ColorViewHolder.getCheckMark(holder).setVisibility(View.GONE);
                }

                ColorViewHolder.getColorImage(holder).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener2 != null) {
                            listener2.onItemClick(holder, holder.getAdapterPosition());
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AnnotationPencilView.ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, null);
            return new ColorViewHolder(itemView);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            private CheckableImageView colorImage;
            private ImageView checkMark;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorImage = itemView.findViewById(R.id.color_list);
                checkMark = itemView.findViewById(R.id.check_mark);
            }

            static CheckableImageView getColorImage(ColorViewHolder colorViewHolder) {
                return colorViewHolder.colorImage;
            }

            static ImageView getCheckMark(ColorViewHolder colorViewHolder) {
                return colorViewHolder.checkMark;
            }
        }

        private ItemClickListener listener2;

        public void setListener2(ItemClickListener listener2) {
            this.listener2 = listener2;
        }

        public interface ItemClickListener {
            void onItemClick(ColorViewHolder holder, int position);
        }

        static ItemClickListener getListener(ColorAdapter colorAdapter) {
            return colorAdapter.listener2;
        }
    }


    /**
     * Applies a color chosen from a preset or the picker. With saveToSettings the paint is updated
     * and the PDF view redrawn before the undo manager call; without it, the controller's state is
     * reset first. selectedColor is updated after those calls, and then the menu, the preview and
     * the seek bar tint are refreshed.
     */
    public void setColorCustom(int color) {
        if (saveToSettings) {
            PaintFactory.getInstance().setColor(color);
            if (pdfView != null) {
                pdfView.redraw();
            }


            AnnotationUndoManager.getInstance().setColor(annotationType, color, false);
        } else {
            PencilAnnotationController.getInstance().resetAnnotationState();
            AnnotationUndoManager.getInstance().setColor(annotationType, color, true);
        }

        this.selectedColor = color;

        if (menu != null) {
            menu.updateAnnotationMode(annotationType);
        }
        // The preview reuses the current seek bar width, rounded to the nearest point, so only its
        // color changes here.
        updatePenHint((int) (lineWidth + 0.5f), selectedColor);
        tintSeekBar(color);
    }

    /**
     * These static accessors each take the view as an argument and read or set one private field
     * or method. The listeners in this class reach state such as the width label, lineWidth,
     * selectedColor and the adapter through them.
     */
    static TextView getWidthText(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.widthText;
    }

    static LinearLayout getCustomPanel(AnnotationPencilView annotationRectanglePropertiesView) {
        return annotationRectanglePropertiesView.customPanel;
    }

    static LinearLayout getColorPanel(AnnotationPencilView annotationRectanglePropertiesView) {
        return annotationRectanglePropertiesView.colorPanel;
    }

    static List getColorItems(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.colorItems;
    }

    static ColorPickerView getColorPicker(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.colorPicker;
    }

    static Context getHostContext(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.context;
    }

    static ColorAdapter getAdapter(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.adapter;
    }

    static int getSelectedColor(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.selectedColor;
    }

    static boolean isSaveToSettings(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.saveToSettings;
    }

    static PDFView getPdfView(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.pdfView;
    }

    static float getLineWidth(AnnotationPencilView annotationPenPropertiesView) {
        return annotationPenPropertiesView.lineWidth;
    }

    static void setLineWidth(AnnotationPencilView annotationPenPropertiesView, float lineWidth) {
        annotationPenPropertiesView.lineWidth = lineWidth;
    }

    static void refreshPenHint(AnnotationPencilView ppv, int lineWidth, int selectedColor) {
        ppv.updatePenHint(lineWidth, selectedColor);
    }

    static void animatePanelsOf(AnnotationPencilView ppv, boolean b) {
        ppv.animatePanels(b);
    }


}
