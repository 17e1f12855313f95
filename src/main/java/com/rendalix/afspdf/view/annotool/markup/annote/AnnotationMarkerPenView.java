/*
 * Builds the marker-pen settings panel: a preview line, a width slider (1–20 pt), an opacity
 * slider (0–100%), a row of six preset colours plus one custom-colour entry, and a colour-picker
 * panel that slides in over the main layout. The main constructor takes the starting colour, width
 * and opacity from an AnnotateCommonInfo before the layout is built, because initView reads those
 * fields. Each change is routed by the editing flag. When editing, values go to PaintFactory and
 * AnnotationUndoManager and the PDFView is redrawn. Otherwise they are stored through PrefsHelper
 * or AnnotationUndoManager, and the AnnotateSettings annotation state is reset. The nested
 * ColorAdapter draws the colour row and reports taps to the listener set in initColors.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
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

import unnamed.AnnotateSettings;
import unnamed.AnnotationType;
import unnamed.AnnotationUndoManager;
import unnamed.CharsetResolver;
import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.PaintFactory;
import unnamed.PrefsHelper;

public class AnnotationMarkerPenView extends RelativeLayout {

    private LinearLayout mainLayout;
    private LinearLayout colorPanel;
    private ColorPickerView colorPicker;
    private PenPropHintView hintView;
    private TextView titleView;
    private SwitchCompat lineTypeSwitch;

    private AppCompatSeekBar widthSeekBar;
    private AppCompatSeekBar opacitySeekBar;
    private TextView widthLabel;
    private TextView opacityLabel;

    private RecyclerView colorList;
    private List<ColorItem> colorItems;
    private ColorAdapter colorAdapter;

    /**
     * All three values start at -1 and keep it when no AnnotateCommonInfo is given. As an ARGB
     * int, -1 is opaque white.
     */
    private int color = -1;
    /**
     * When no width is supplied, initSeekBars computes progress (int)(-1 - 1 + 0.5) = -1. SeekBar
     * clamps this to 0, so the stroke width becomes 1.
     */
    private float initialWidth = -1;
    private float opacity = -1;
    private Context penContext;

    private AnnotationMenu annotationMenu;
    private AnnotationType annotationType;
    private boolean editing;
    private PDFView pdfView;
    /**
     * The current width in points, always the width slider's progress plus one, so it stays in
     * 1..20.
     */
    private float strokeWidth;
    private AnnotateCommonInfo commonInfo;

    /**
     * The fields read from info are assigned before initView, which uses color, initialWidth and
     * opacity to seed the preview, the sliders and the selected colour.
     */
    public AnnotationMarkerPenView(Context context, PDFView pdfView, AnnotationType annotationType, AnnotateCommonInfo info, boolean editing) {
        super(context);
        this.annotationType = annotationType;
        this.commonInfo = info;
        this.pdfView = pdfView;
        if(commonInfo != null) {
            this.color = commonInfo.getColor();
            this.initialWidth = info.getWidth();
            this.opacity = info.getOpacity();
        }
        this.editing = editing;
        initView(context);
    }

    /**
     * The XML constructors pass no info. The colour, width and opacity stay -1, editing is false,
     * and pdfView is null, so the redraw calls are skipped.
     */
    public AnnotationMarkerPenView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView(context);
    }

    public AnnotationMarkerPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        penContext = context;
        // The layout is attached to this view, so the lookups below find its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_marker_pen, this, true);

        colorList = view.findViewById(R.id.color_list);
        mainLayout = view.findViewById(R.id.main_layout);
        hintView = view.findViewById(R.id.pen_hint_view);
        colorPanel = view.findViewById(R.id.color_panel);
        colorPicker = view.findViewById(R.id.color_picker);
        lineTypeSwitch = view.findViewById(R.id.line_type_switch);

        view.findViewById(R.id.btn_color_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel slides the main layout back without changing the colour.
                animatePanels(false);
            }
        });

        titleView = view.findViewById(R.id.title_text);
        widthSeekBar = view.findViewById(R.id.width_seek_bar);
        widthLabel = view.findViewById(R.id.width_label);
        opacitySeekBar = view.findViewById(R.id.opacity_seek_bar);
        opacityLabel = view.findViewById(R.id.opacity_label);

        // 初始化数据
        titleView.setText(R.string.marker_pen);

        // The switch starts from the setting stored in AnnotateSettings, and the preview draws
        // line type 1 when it is checked and 0 otherwise.
        lineTypeSwitch.setChecked(AnnotateSettings.getInstance().loadVisibility());

        // 更新显示属性
        updateHint((int) (initialWidth + 0.5f), color, opacity);
        hintView.setLineType(lineTypeSwitch.isChecked() ? 1 : 0);

        // initSeekBars attaches its listeners before it sets the starting progress. When that
        // progress differs from the current value, onProgressChanged runs once during setup,
        // writing width and opacity into PaintFactory and AnnotateSettings.
        updateSliderColors(color);
        initSeekBars();
        initColors();
        initColorPicker(view);

        lineTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnnotateSettings.getInstance().setAnnotationsVisible(isChecked);
                hintView.setLineType(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * The width is given in dp and converted to pixels here, while opacity is a 0..1 fraction.
     */
    private void updateHint(int width, int color, float opacity) {
        hintView.setLineWidth(DensityUtil.dpToPx(width));
        hintView.setLineAlpha(opacity);
        hintView.setLineColor(color);
    }

    private void initColors() {
        // In the custom entry, the second value is a raw ARGB colour and not a colour resource.
        // That is why onBindViewHolder tints it with ColorStateList.valueOf and the picker writes
        // its raw colour into it.
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey01, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey02, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey03, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey04, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey05, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.shape_color_circle, R.color.colorGrey06, R.drawable.shape_color_circle, R.color.annotate_color_strike));
        // the last item is the custom color entry, marked by a check tint of -1
        colorItems.add(new ColorItem(R.drawable.ic_color_item_custom, color, R.drawable.shape_color_custom, -1));

        colorAdapter = new ColorAdapter(colorItems, getContext());
        // The span count equals the item count, so all seven colours sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(penContext, colorItems.size());
        colorList.setLayoutManager(gridLayoutManager);
        colorList.setAdapter(colorAdapter);
        boolean hasSelected = false;
        // Only the presets are compared with the current colour, after resolving each resource. If
        // several match, the last one wins. If none match, the custom entry is selected.
        for (int i = 0; i < colorItems.size() - 1; i++) {
            int colorId = colorItems.get(i).getColorRes();
            int itemColor = ContextCompat.getColor(penContext, colorId);
            if (color == itemColor) {
                colorAdapter.setSelectedIndex(i);
                hasSelected = true;
            }
        }
        if (!hasSelected) {
            colorAdapter.setSelectedIndex(colorItems.size() - 1);
        }
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ColorAdapter.ColorViewHolder holder, int position) {
                // This guards against positions outside the list, such as the -1 that
                // getAdapterPosition returns for a holder that is no longer bound.
                if (position < 0 || position >= colorItems.size()) {
                    return;
                }

                ColorItem item = colorItems.get(position);
                if (item != null) {
                    // The custom entry opens the picker panel instead of becoming selected.
                    // Selection moves to it only once the picker reports a colour.
                    if (item.getOuterColorRes() == -1) {
                        animatePanels(true);
                    } else {
                        colorAdapter.setSelectedIndex(position);
                        int color = item.getColorRes() != -1 ? ContextCompat.getColor(penContext, item.getColorRes()) : -1;
                        // 设置颜色
                        setColorCustom(color);
                    }
                }
            }
        });
    }

    /**
     * Showing the picker slides the main layout left by the view's width, places the colour panel
     * at the right edge and slides it to 0, both over 300 ms. When the slide ends, the main layout
     * is hidden and the picker is preset to the current colour.
     */
    private void animatePanels(boolean showColorPanel) {
        if (showColorPanel) {
            mainLayout.animate().x(-getWidth()).setDuration(300L);
            colorPanel.setX(getWidth());
            colorPanel.setVisibility(VISIBLE);
            colorPanel.animate().x(0).setDuration(300L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mainLayout.setVisibility(GONE);
                    colorPicker.setSelectColor(color);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // The main layout is made visible before it slides back, so it can be seen during the
            // animation. The colour panel is hidden only when its slide ends.
            mainLayout.setVisibility(VISIBLE);
            mainLayout.animate().x(0).setDuration(300L);
            // setListener replaces the colour panel animator's previous listener, so only the end
            // action for the latest direction runs.
            colorPanel.animate().x(getWidth()).setDuration(300L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    colorPanel.setVisibility(GONE);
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

    private void initColorPicker(View view) {
        colorPicker.setColorSelect(new ColorPickerView.ColorSelectListener() {
            @Override
            public void onColorSelected(int colorValue) {
                // The picked colour is stored in the custom entry and applied. Selecting the last
                // index then redraws the row, so the custom swatch shows the new colour. The
                // picker panel stays open.
                colorItems.get(colorItems.size() - 1).setColorRes(colorValue);
                setColorCustom(colorValue);
                colorAdapter.setSelectedIndex(colorItems.size() - 1);
            }
        });
    }

    private void initSeekBars() {
        // Progress p maps to width p + 1. For example, progress 0 is 1 pt and progress 19 is 20
        // pt.
        widthSeekBar.setMax(19); // 宽度范围从1-20，SeekBar的范围是0-19
        opacitySeekBar.setMax(100); // 透明度范围0-100

        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setStrokeWidth(progress + 1); // 加1因为SeekBar从0开始
                updateHint((int) (getStrokeWidth() + 0.5f), color, opacity);
                // For example, progress 4 sets the width to 5.0, and the label reads "5.0pt".
                widthLabel.setText(String.format("%spt", getStrokeWidth()));

                // The width in points is scaled by the display scale from CharsetResolver into a
                // pixel width for the shared paint. The PDF view is redrawn so the change shows
                // live.
                float widthPx = CharsetResolver.scale(CharsetResolver.getDisplayScale(penContext), getStrokeWidth());
                PaintFactory.getInstance().setStrokeWidth(widthPx);

                if (pdfView != null) {
                    pdfView.redraw();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 阻止父视图拦截
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 保存设置
                if (editing) {
                    // In edit mode the new width goes to the undo manager with false. Otherwise it
                    // is stored as the default under the marker pen's enum name, and touch
                    // interception is released only in this branch.
                    AnnotationUndoManager.getInstance().setWidth(AnnotationType.markerPen, getStrokeWidth(), false);
                } else {
                    PrefsHelper.setAnnotationWidth(AnnotationType.markerPen.name(), getStrokeWidth());
                    // 允许父视图拦截
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    AnnotateSettings.getInstance().resetAnnotationState();
                }
            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacityLabel.setText(String.format("%s%%", progress));

                // This local value shadows the opacity field, which is not updated while dragging.
                // The preview width here comes from initialWidth.
                float opacity = progress / 100f;
                // 更新显示
                updateHint((int) (initialWidth + 0.5f), color, opacity);
                // 保存到设置
                PaintFactory.getInstance().setOpacity(opacity);
                AnnotateSettings.getInstance().setOpacity(opacity);
                // 通知pdfView重绘
                if (pdfView != null) {
                    pdfView.redraw();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 无需特殊处理
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (editing) {
                    float oldOpacity = getOpacity();
                    float newOpacity = seekBar.getProgress() / 100f;
                    // The old value comes from the field and the new one from the slider. The
                    // field is then updated so the next drag records the right old value. For
                    // example, field 0.5 and progress 80 record 0.5 to 0.8.
                    AnnotationUndoManager.getInstance().setOpacity(AnnotationType.markerPen, oldOpacity, newOpacity, false);
                    setOpacity(newOpacity);
                } else {
                    float opacity = seekBar.getProgress() / 100f;
                    // Outside edit mode, opacity is stored as a 0..1 fraction under the marker
                    // pen's enum name.
                    PrefsHelper.setAnnotationAlpha(AnnotationType.markerPen.name(), opacity);
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    AnnotateSettings.getInstance().resetAnnotationState();
                }
            }
        });


        // 设置初始值
        Logger.debug("progress", initialWidth);
        // The width is rounded to the nearest step. For example, 5.0 gives (int) 4.5 = 4, so the
        // width is 5, and 5.6 gives (int) 5.1 = 5, so the width is 6.
        int progress = (int) (initialWidth - 1 + 0.5f);
        widthSeekBar.setProgress(progress);
        // The stroke width is read back from the slider after clamping, so a starting width
        // outside 1..20 still ends within range.
        setStrokeWidth(widthSeekBar.getProgress() + 1);
        widthLabel.setText(String.format("%spt", initialWidth));

        // Opacity is rounded to a whole percent, for example 0.35 gives (int) 35.5 = 35.
        progress = (int) (opacity * 100 + 0.5f);
        Logger.debug("progress", progress);
        opacitySeekBar.setProgress(progress);
    }

    private void updateSliderColors(int color) {
        // 更新宽度滑块
        LayerDrawable widthDrawable = (LayerDrawable) widthSeekBar.getProgressDrawable();
        // The progress drawable is assumed to be a LayerDrawable with at least two layers. Layer
        // 1, the filled part, is recoloured with SRC mode, which replaces its pixels with the
        // colour.
        Drawable progressDrawable = widthDrawable.getDrawable(1);
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC);

        // 更新透明度滑块
        LayerDrawable opacityDrawable = (LayerDrawable) opacitySeekBar.getProgressDrawable();

        // 创建颜色渐变背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        // 创建透明到不透明的渐变
        int transparentColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        gradientDrawable.setColors(new int[]{transparentColor, color});
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(6f));

        // 更新进度条
        opacityDrawable.setDrawable(0, gradientDrawable);

        // 设置滑块颜色
        GradientDrawable thumb = new GradientDrawable();
        // The thumb is a 20 dp circle with a 1 dp white border, filled with the current colour
        // including its alpha.
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setSize(DensityUtil.dpToPx(20f), DensityUtil.dpToPx(20f));
        thumb.setStroke(DensityUtil.dpToPx(1f), Color.WHITE);
        thumb.setColor(color);
        opacitySeekBar.setThumb(thumb);
        opacitySeekBar.setThumbOffset(0);
    }

    /**
     * The adapter keeps the caller's list itself and not a copy. A custom colour written into the
     * last item therefore appears after the next notifyDataSetChanged.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        private List<ColorItem> items;
        /**
         * A value of -1 means no item is selected.
         */
        private int selectedIndex = -1;
        private Context context;

        public ColorAdapter(List<ColorItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_color, null);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ColorAdapter.ColorViewHolder holder, int position) {
            ColorItem item = items.get(position);
            if (item != null) {
                // Each preset is tinted from its colour resource and shows a check mark when
                // selected. The custom entry never shows the check mark.
                if (position != items.size() - 1) {
                    holder.colorImage.setImageResource(item.getIconRes());
                    holder.colorImage.setImageTintList(ContextCompat.getColorStateList(context, item.getColorRes()));
                    holder.checkMark.setVisibility(selectedIndex == position ? VISIBLE : GONE);
                } else {
                    // When selected, the custom entry shows its icon tinted with the stored raw
                    // colour over the selected background. Otherwise it shows a transparent image
                    // over the item's own background.
                    holder.colorImage.setBackgroundResource(selectedIndex == position ? R.drawable.ic_annot_color_selected_bg : item.getBackgroundRes());
                    holder.colorImage.setImageResource(selectedIndex == position ? item.getIconRes() : R.color.transparent);
                    holder.colorImage.setImageTintList(selectedIndex == position ? ColorStateList.valueOf(item.getColorRes()) : ContextCompat.getColorStateList(context, R.color.transparent));
                    holder.checkMark.setVisibility(GONE);
                }
                holder.colorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the tap happens rather than captured at
                            // bind time, so the reported index stays correct after the list
                            // rebinds.
                            listener.onItemClick(holder, holder.getAdapterPosition());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            // notifyDataSetChanged rebinds every item, so the previous selection's check mark or
            // background is also cleared.
            notifyDataSetChanged();
        }

        public interface OnItemClickListener {
            void onItemClick(ColorAdapter.ColorViewHolder holder, int position);
        }

        private OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            private CheckableImageView colorImage;
            private ImageView checkMark;

            public ColorViewHolder(View view) {
                super(view);
                colorImage = view.findViewById(R.id.color_list);
                checkMark = view.findViewById(R.id.color_image_check);
            }
        }
    }

    public AnnotationMenu getAnnotationMenu() {
        return annotationMenu;
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }

    /**
     * In edit mode the colour goes straight to the shared paint, the page is redrawn, and the undo
     * manager is called with false. Otherwise the annotation state is reset and the undo manager
     * is called with true.
     */
    public void setColorCustom(int customColor) {
        if (editing) {
            PaintFactory factory = PaintFactory.getInstance();
            factory.setColor(customColor);
            if(pdfView != null) {
                pdfView.redraw();
            }
            AnnotationUndoManager.getInstance().setColor(annotationType, customColor, false);
        } else {
            AnnotateSettings.getInstance().resetAnnotationState();
            AnnotationUndoManager.getInstance().setColor(annotationType, customColor, true);
        }
        // The field is assigned before updateHint so that the preview, the animatePanels picker
        // preset and later slider changes use the new colour.
        color = customColor;

        // When a menu is attached, it is told to refresh for this annotation type after every
        // colour change.
        if (annotationMenu != null) {
            annotationMenu.updateAnnotationMode(annotationType);
        }

        // 更新显示
        updateHint((int) (getStrokeWidth() + 0.5f), color, opacity);

        // The slider recolouring uses the new colour, so the width fill, opacity gradient and
        // thumb stay in step with the selected colour.
        updateSliderColors(customColor);

    }

    private float getStrokeWidth() {
        return strokeWidth;
    }

    private void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    private void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    private float getOpacity() {
        return this.opacity;
    }

}
