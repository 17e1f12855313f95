/*
 * Builds the eraser settings panel: five preset size buttons, a drag slider and small/large mode
 * buttons, all driving one preview image whose size and fill show the current choice. init
 * inflates the layout, pairs each size and mode value with its view, restores the stored size and
 * mode, and then wires the slider and click listeners. applySize and applyMode only redraw.
 * onClick and the slider's touch-end handler also store the value through PrefsHelper and push it
 * to the AnnotationSettings singleton. Mode changes also call updateAnnotationMode on the
 * AnnotationMenu, once one has been attached.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationSettings;
import unnamed.AnnotationType;
import unnamed.DensityUtil;
import unnamed.PrefKeys;
import unnamed.PrefsHelper;
import unnamed.ResourceColors;

public class AnnotateEraserView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private CheckableImageView sizeOption10, sizeOption15, sizeOption20, sizeOption25, sizeOption30;
    private TextView smallModeOption, largeModeOption;
    private ImageView previewView;
    private TextView titleView;
    private CheckedTextView modeOption0, modeOption1;
    private AppCompatSeekBar sizeSeekBar;
    private TextView sizeLabel;

    /**
     * Stays null unless setAnnotationMenu is called, and every use in onClick is null-checked.
     */
    private AnnotationMenu annotationMenu;
    /**
     * Null when the view is built from XML, because only the two-argument code constructor sets
     * it.
     */
    private AnnotationType annotationType;

    /**
     * Each entry is {Float size, CheckableImageView}. applySize casts element 0 to float, so
     * entries must hold Float and not Integer.
     */
    private List<Object[]> sizeOptions = new ArrayList<>();
    /**
     * Each entry is {Integer mode, CheckedTextView}, and applyMode compares element 0 against the
     * requested mode.
     */
    private List<Object[]> modeOptions = new ArrayList<>();

    public AnnotateEraserView(Context context, AnnotationType annotationType) {
        super(context);
        this.annotationType = annotationType;
        init(context);
    }

    public AnnotateEraserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnotateEraserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Configures the slider from the stored eraser size and keeps the label, preview and presets
     * in step while the user drags.
     */
    private void initSizeSlider() {
        float savedSize = PrefsHelper.getAnnotationWidth(AnnotationType.eraser.name(), PrefKeys.eraserSizeKey);

        // progress 0..58 maps to sizes 6..64
        sizeSeekBar.setMax(58);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: progress 14 gives size 20, which checks the 20 preset and sizes
                // the preview to 20dp. Sizes that fall between presets leave every preset
                // unchecked.
                int size = progress + 6;
                sizeLabel.setText(String.format("%spt", size));
                applySize(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the parent from intercepting the drag, so an enclosing scrolling container
                // cannot take over the gesture. Interception is released again on touch end.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is stored only when the finger lifts, so intermediate drag positions
                // never reach preferences or AnnotationSettings.
                PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), seekBar.getProgress() + 6);
                AnnotationSettings.getInstance().setEraserSize(seekBar.getProgress() + 6);
                seekBar.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });

        // Undoes the +6 offset: a stored size of 20 gives progress 14. The cast truncates, so a
        // fractional stored size rounds down.
        sizeSeekBar.setProgress((int) (savedSize - 6));
        sizeLabel.setText(String.format("%spt", savedSize));
        // Assumes the progress drawable is a LayerDrawable with at least two layers. Layer 1 gets
        // a PorterDuff SRC filter, so it is painted in the primary text color whatever its own
        // pixels are.
        LayerDrawable layerDrawable = (LayerDrawable) sizeSeekBar.getProgressDrawable();
        layerDrawable.getDrawable(1).setColorFilter(ResourceColors.getResourceColor(R.color.textColorPrimary), PorterDuff.Mode.SRC);
    }

    private void applySavedSize() {
        float size = PrefsHelper.getAnnotationWidth(AnnotationType.eraser.name(), PrefKeys.eraserSizeKey);
        applySize(size);
    }

    private void applySavedMode() {
        int mode = PrefsHelper.getAnnotationControlType(AnnotationType.eraser.name(), PrefKeys.eraserModeKey);
        applyMode(mode);
    }

    /**
     * Order matters here. Every view lookup comes before applySavedSize, applySavedMode and
     * initSizeSlider, because all three write to those views.
     */
    private void init(Context context) {
        this.context = context;
        // With attachToRoot set to true, the layout is added to this view, and the returned root
        // is this view itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.annote_eraser_view, this, true);

        sizeOption10 = contentView.findViewById(R.id.sizeOption10);
        sizeOption15 = contentView.findViewById(R.id.sizeOption15);
        sizeOption20 = contentView.findViewById(R.id.sizeOption20);
        sizeOption25 = contentView.findViewById(R.id.sizeOption25);
        sizeOption30 = contentView.findViewById(R.id.sizeOption30);
        sizeOptions.add(new Object[]{10f, sizeOption10});
        sizeOptions.add(new Object[]{15f, sizeOption15});
        sizeOptions.add(new Object[]{20f, sizeOption20});
        sizeOptions.add(new Object[]{25f, sizeOption25});
        sizeOptions.add(new Object[]{30f, sizeOption30});

        modeOption0 = contentView.findViewById(R.id.modeOption0);
        modeOptions.add(new Object[]{0, modeOption0});
        modeOption1 = contentView.findViewById(R.id.modeOption1);
        modeOptions.add(new Object[]{1, modeOption1});

        titleView = contentView.findViewById(R.id.eraserTitleView);
        previewView = contentView.findViewById(R.id.previewView);
        smallModeOption = contentView.findViewById(R.id.smallModeOption);
        largeModeOption = contentView.findViewById(R.id.largeModeOption);
        sizeSeekBar = contentView.findViewById(R.id.sizeSeekBar);
        sizeLabel = contentView.findViewById(R.id.sizeLabel);

        titleView.setText(R.string.eraser_title);

        applySavedSize();
        applySavedMode();
        initSizeSlider();

        // The mode CheckedTextViews also send clicks to onClick. onClick acts only on the five
        // size ids and the small/large mode ids.
        for (Object[] option : sizeOptions) {
            ((CheckableImageView) option[1]).setOnClickListener(this);
        }
        for (Object[] option : modeOptions) {
            ((CheckedTextView) option[1]).setOnClickListener(this);
        }
        smallModeOption.setOnClickListener(this);
        largeModeOption.setOnClickListener(this);
    }

    /**
     * Checks only the preset whose Float equals size exactly. It then sets the preview's width and
     * height to the size converted from dp to px, so the preview's diameter mirrors the eraser
     * size. The preview's layout params must be FrameLayout params.
     */
    private void applySize(float size) {

        for (Object[] option : sizeOptions) {
            ((CheckableImageView) option[1]).setChecked((float) option[0] == size);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewView.getLayoutParams();
        params.width = DensityUtil.dpToPx(size);
        params.height = DensityUtil.dpToPx(size);
        previewView.setLayoutParams(params);

    }

    /**
     * Mode 0 means small: the small button is selected and the preview shows the outline ellipse.
     * Any other value is treated as large and uses the filled ellipse.
     */
    private void applyMode(int mode) {
        for (Object[] option : modeOptions) {
            ((CheckedTextView) option[1]).setChecked((int) option[0] == mode);
        }
        smallModeOption.setSelected(mode == 0);
        largeModeOption.setSelected(mode != 0);

        previewView.setImageResource(mode == 0 ? R.drawable.rubbler_eraser_ellipse_28 : R.drawable.rubbler_eraser_ellipse_fill_28);
    }

    public AnnotationMenu getAnnotationMenu() {
        return annotationMenu;
    }

    @Override
    public void onClick(View v) {
        // Each size branch redraws the panel, stores the width under the eraser type, and updates
        // AnnotationSettings. The mode branches do the same for the mode and then call
        // updateAnnotationMode on the menu.
        int id = v.getId();
        if (id == R.id.sizeOption10) {
            applySize(10);
            PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), 10);
            AnnotationSettings.getInstance().setEraserSize(10);
        } else if (id == R.id.sizeOption15) {
            applySize(15);
            PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), 15);
            AnnotationSettings.getInstance().setEraserSize(15);
        } else if (id == R.id.sizeOption20) {
            applySize(20);
            PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), 20);
            AnnotationSettings.getInstance().setEraserSize(20);
        } else if (id == R.id.sizeOption25) {
            applySize(25);
            PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), 25);
            AnnotationSettings.getInstance().setEraserSize(25);
        } else if (id == R.id.sizeOption30) {
            applySize(30);
            PrefsHelper.setAnnotationWidth(AnnotationType.eraser.name(), 30);
            AnnotationSettings.getInstance().setEraserSize(30);
        } else if (id == R.id.smallModeOption) {
            applyMode(0);
            PrefsHelper.setAnnotationControlType(AnnotationType.eraser.name(), 0);
            AnnotationSettings.getInstance().setEraserMode(0);
            if (annotationMenu != null) annotationMenu.updateAnnotationMode(annotationType);
        } else if (id == R.id.largeModeOption) {
            applyMode(1);
            PrefsHelper.setAnnotationControlType(AnnotationType.eraser.name(), 1);
            AnnotationSettings.getInstance().setEraserMode(1);
            if (annotationMenu != null) annotationMenu.updateAnnotationMode(annotationType);
        }
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }
}
