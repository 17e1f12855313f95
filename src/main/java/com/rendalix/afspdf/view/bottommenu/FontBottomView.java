/*
 * Builds a bottom menu for editing the font of selected text: a main panel with the font name,
 * bold and italic toggles, a size slider with plus and minus steps and a color row, plus two
 * sub-panels, a font wheel and a color picker, that slide in over it. Choices made in these
 * controls go to the ParaEditController singleton, slider drags only once the drag ends, and size
 * and font-name changes are also reported to an optional FontSelectListener. setFontInfo works the
 * other way, loading an existing text style into the controls and closing whichever sub-panel is
 * open. Every constructor runs init, which binds the views and then fills the font list and color
 * list that setFontInfo relies on.
 */
package com.rendalix.afspdf.view.bottommenu;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotateMarkUpView;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.FontLookup;
import unnamed.FontMode;
import com.contrarywind.listener.ItemSelectedListener;
import unnamed.ListWheelAdapter;
import unnamed.ParaEditController;
import unnamed.PdfFontInfo;
import unnamed.PrefsHelper;
import unnamed.ResourceColors;

public class FontBottomView extends RelativeLayout {

    private Context context;
    private TextView fontTextView;
    private CheckableImageView bold;
    private CheckableImageView italic;
    private TextView textSize;
    private LinearLayout linearLayoutContent;
    /**
     * Six preset colors followed by one custom slot; the custom slot has to stay last, since
     * selectColor and onColorSelected address it as size()-1.
     */
    private List<ColorItem> colorItems;
    private AnnotateMarkUpView.ColorAdapter colorAdapter;
    /**
     * Built with Arrays.asList, so it is fixed-size; wheel indexes map straight onto it, and
     * setFontInfo finds a font's wheel position with indexOf.
     */
    private List<String> fontItems;
    private ImageView back;
    private WheelView mWheelView;
    private TextView currentFontText;
    private LinearLayout editColorPanel;
    private ColorPickerView colorPickerView;
    private RecyclerView colorRecycler;
    private RelativeLayout mainPanel;
    private RelativeLayout colorPanel;
    private RelativeLayout fontPanel;

    /**
     * Color int of the styled text as last loaded by setFontInfo; it is 0 until then, and the
     * picker is reset to it each time the color panel finishes opening.
     */
    private int selectedColor;
    /**
     * Added to the slider progress to get the font size in points, so progress 0 means 6 pt.
     */
    private float fontSizeOffset = 6;


    private boolean seekbarPressed;
    /**
     * Set only for the duration of a plus or minus step, so that onProgressChanged, which runs
     * inside setProgress, knows to hand the size to the controller.
     */
    private boolean sizeStepClicked;
    private SeekBar seekBar;
    private ImageView increase;
    private ImageView decrease;

    /**
     * Base duration in milliseconds; both panel animations use it plus 100, so each slide takes
     * 300 ms.
     */
    private long animationTime = 200L;

    /**
     * Every constructor funnels into init, so the view is fully built whether it is created in
     * code or inflated from XML.
     */
    public FontBottomView(Context context) {
        super(context);
        init(context);
    }


    public FontBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化颜色选项
     */
    private void initColors() {
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_text_color_1, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_color_2, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_color_3, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_color_4, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_color_5, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        colorItems.add(new ColorItem(R.drawable.ic_annot_color, R.color.annotate_color_6, R.drawable.ic_annot_color, R.color.annotate_color_strike));
        // The custom slot carries a color int, not a resource id, in its color field, and -1 as
        // its outer value, which the click listener treats as the signal to open the picker.
        colorItems.add(new ColorItem(R.drawable.ic_annot_color_custom_icon, selectedColor, R.drawable.ic_annot_color_custom_bg, -1));
        colorAdapter = new AnnotateMarkUpView.ColorAdapter(colorItems, getContext());
        // The span count equals the number of items, so all seven colors sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, colorItems.size());
        colorRecycler.setLayoutManager(gridLayoutManager);
        colorRecycler.setAdapter(colorAdapter);

        // Highlights the preset matching selectedColor, still 0 at this point, or else puts that
        // color in the custom slot, and tints the slider to match.
        selectColor(selectedColor);

        colorAdapter.setClickListener(new AnnotateMarkUpView.ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(AnnotateMarkUpView.ColorAdapter.ColorViewHolder holder, int position) {
                // Rejects positions outside the list, such as -1 for a holder that currently has
                // no position.
                if (position < 0 || position >= colorItems.size()) {
                    return;
                }
                ColorItem selectedColor1 = colorItems.get(position);
                if (selectedColor1 == null) return;
                int selectedResId = selectedColor1.getOuterColorRes();
                // An outer value of -1 marks the custom slot; clicking it opens the picker instead
                // of applying a color, and the picked color arrives later through onColorSelected.
                if (selectedResId == -1) {
                    animateColorPanel(true);
                } else {
                    colorAdapter.setSelectedPosition(position);
                    // The preset's resource id is resolved to a color int before it goes to the
                    // controller and to the slider tint.
                    ParaEditController.getInstance().setColor(selectedColor1.getColorRes()!=-1?ContextCompat.getColor(context,selectedColor1.getColorRes()):-1);
                    applyProgressTint(ContextCompat.getColor(context,selectedColor1.getColorRes()));
                }
            }
        });

        // The back button only slides the picker panel away; a color chosen in the picker is
        // applied at once through onColorSelected.
        editColorPanel.setOnClickListener(this::onColorBackClick);
        colorPickerView.setColorSelect(this::onColorSelected);
    }

    private void initFonts(Context context) {
        // A FontMode value of 2 selects the alternative font list; any other value uses the
        // default list.
        if (FontMode.value.intValue()==2) {
            fontItems = Arrays.asList(FontLookup.fontsMode2);
        }else{
            fontItems = Arrays.asList(FontLookup.fontsDefault);
        }
        // Non-cyclic, so the wheel stops at the first and last fonts rather than wrapping around.
        mWheelView.setCyclic(false);

        mWheelView.setTextColorCenter(ResourceColors.getColor(R.color.text_1));
        mWheelView.setTextColorOut(Color.parseColor("#8A8697"));
        mWheelView.setTextSize(18);
        mWheelView.setDividerType(WheelView.DividerType.FILL);
        mWheelView.setDividerColor(ResourceColors.getColor(R.color.page_bg));

        // 显示透明度是否是渐变的
        mWheelView.setAlphaGradient(true);
        mWheelView.setAdapter(new ListWheelAdapter<>(fontItems));
        mWheelView.setOnItemSelectedListener(new ItemSelectedListener() {
            @Override public void onItemSelected(int index) {
                // The index comes from the wheel adapter built on fontItems, so it maps straight
                // onto the list.
                String font = fontItems.get(index);
                ParaEditController.getInstance().setFontFamily(font);
                fontTextView.setText(font);
                currentFontText.setText(font);
                // The preview callback gets the bare font name; size changes go to onFontSelected
                // instead.
                if (fontSelectListener!=null) fontSelectListener.onFontPreview(font);
                // The toggles follow the font name: a name containing both "Bold" and "Oblique"
                // checks both, one with neither clears both; only the checked state changes here.
                bold.setChecked(font.contains("Bold"));
                italic.setChecked(font.contains("Oblique"));
            }
        });
    }

    private void initSeekBar() {
        // With the 6 pt offset this gives sizes from 6 to 144 pt.
        seekBar.setMax(138);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records whether the latest change came from the user. Once true, setFontInfo
                // stops moving the slider until the drag ends or a non-user change resets it.
                seekbarPressed = fromUser;
                // fontSizeOffset is a float, so the sum prints with a decimal: progress 6 shows
                // "12.0pt".
                textSize.setText(String.format("%spt",fontSizeOffset+progress));
                // The listener gets the same label text on every progress change, including
                // changes made by setFontInfo.
                if (fontSelectListener!=null) fontSelectListener.onFontSelected(String.format("%spt",fontSizeOffset+progress));
                // A + or - step hands the controller the new size here, a drag when it ends.
                if (sizeStepClicked) ParaEditController.getInstance().setFontSize(fontSizeOffset+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekbarPressed = false;
                // The controller gets the new size only when the drag ends, not on every move.
                ParaEditController.getInstance().setFontSize(fontSizeOffset+seekBar.getProgress());
            }
        });

        increase.setOnClickListener(this::onIncreaseClick);

        decrease.setOnClickListener(this::onDecreaseClick);
    }

    private void initClick(Context context) {
        fontTextView.setOnClickListener(this::onFontPanelClick);
        bold.setOnClickListener(v -> onBoldClick(context, v));
        italic.setOnClickListener(v -> onItalicClick(context, v));
        back.setOnClickListener(this::onFontBackClick);
        // Fills fontItems and the wheel during init, so setFontInfo can look fonts up by index
        // afterwards.
        initFonts(context);
    }

    /**
     * 初始化自定义UI组件和逻辑
     */
    private void init(Context context) {
        this.context = context;
        // 使用LayoutInflater加载XML布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // its new children.
        View view = inflater.inflate(R.layout.bottom_menu_font, this, true);

        // 绑定UI元素
        fontTextView = view.findViewById(R.id.fontView);
        bold = view.findViewById(R.id.boldBtn);
        italic = view.findViewById(R.id.italicBtn);
        seekBar = view.findViewById(R.id.fontSizeBar);
        textSize = view.findViewById(R.id.textSizeView);
        increase = view.findViewById(R.id.increaseTextSize);
        decrease = view.findViewById(R.id.decreaseTextSize);
        linearLayoutContent = view.findViewById(R.id.font_content);
        back = view.findViewById(R.id.backFont);
        mWheelView = view.findViewById(R.id.font_WheelView);
        currentFontText = view.findViewById(R.id.fontPanelText);
        editColorPanel = view.findViewById(R.id.edit_color_button);
        colorPickerView = view.findViewById(R.id.colorPickerView);
        colorRecycler = view.findViewById(R.id.colorRecycler);
        mainPanel = view.findViewById(R.id.panel_annotate);
        colorPanel = view.findViewById(R.id.panel_color);
        fontPanel = view.findViewById(R.id.panel_font);
        // The init steps run only after every view is bound; initColors in particular reaches
        // seekBar through applyProgressTint.
        initClick(context);
        initSeekBar();
        initColors();
    }

    private void onColorBackClick(View view) {
        animateColorPanel(false);
    }

    private void onColorSelected(int color) {
        // The picked color int goes into the custom slot, which is last in the list, and that slot
        // is highlighted.
        colorItems.get(colorItems.size()-1).setColorRes(color);
        colorAdapter.setSelectedPosition(colorItems.size()-1);
        ParaEditController.getInstance().setColor(color);
        applyProgressTint(color);
    }

    private void onIncreaseClick(View v) {
        int progress = seekBar.getProgress();
        // Raised only around setProgress, whose progress callback runs inside that call, and
        // lowered straight after so drags don't push a size on every move.
        sizeStepClicked = true;
        // SeekBar clamps progress to 0..max, so stepping past either end has no effect. The step
        // goes through onProgressChanged, which hands the size on, but not onStopTrackingTouch.
        seekBar.setProgress(progress+1);
        sizeStepClicked = false;
    }

    private void onDecreaseClick(View v) {
        int progress = seekBar.getProgress();
        sizeStepClicked = true;
        // Same as onIncreaseClick, one step down; at progress 0 the slider stays at 6 pt.
        seekBar.setProgress(progress-1);
        sizeStepClicked = false;
    }

    private void onFontPanelClick(View view) {
        animateFontPanel(true);
    }

    private void onBoldClick(Context context, View v) {
        // toggle flips the checked state first, so the background and the 1 or 0 sent to the
        // controller reflect the new state.
        bold.toggle();
        if (bold.isChecked()) {
            bold.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_font_bold_checked));
        } else {
            bold.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        }
        ParaEditController.getInstance().setBold(bold.isChecked()?1:0);
    }

    private void onItalicClick(Context context, View v) {
        // Mirrors onBoldClick for italic: the new checked state picks the background and is sent
        // as 1 or 0.
        italic.toggle();
        if (italic.isChecked()) {
            italic.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_font_italic_checked));
        } else {
            italic.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        }
        ParaEditController.getInstance().setItalic(italic.isChecked()?1:0);
    }

    private void onFontBackClick(View v) {
        animateFontPanel(false);
    }

    private void selectColor(int color) {
        // Checks every preset except the custom slot, and if several match, the last one stays
        // highlighted; with no match the color goes into the custom slot. For example, a color
        // equal to annotate_color_3 highlights position 2, and any color that matches no preset
        // highlights position 6.
        boolean selectColor = false;
        for (int i = 0; i < colorItems.size()-1;i++) {
            int colorResId = colorItems.get(i).getColorRes();
            if (color==ContextCompat.getColor(context,colorResId)) {
                colorAdapter.setSelectedPosition(i);
                selectColor = true;
            }
        }
        if (!selectColor) {
            colorItems.get(colorItems.size()-1).setColorRes(color);
            colorAdapter.setSelectedPosition(colorItems.size()-1);
        }
        applyProgressTint(color);
    }


    private void animateColorPanel(boolean show) {
        if (show) {
            // Showing slides the main panel off to the left while the color panel, first placed
            // just past the right edge and made visible, slides in to x 0.
            mainPanel.animate()
                    .x(-getWidth())
                    .setDuration(animationTime+100);
            colorPanel.setX(getWidth());
            colorPanel.setVisibility(View.VISIBLE);
            // Each branch sets its own listener, replacing the other's, since a view's property
            // animator keeps a single listener; the end action of one branch therefore never runs
            // after the other.
            colorPanel.animate()
                    .x(0)
                    .setDuration(animationTime+100)
                    .setListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The main panel is hidden only once the slide finishes, and the
                            // picker is reset to selectedColor at that moment.
                            mainPanel.setVisibility(GONE);
                            colorPickerView.setSelectColor(selectedColor);
                        }

                        @Override public void onAnimationCancel(Animator animation) { }
                        @Override public void onAnimationRepeat(Animator animation) { }
                    });
        } else {
            // The main panel is made visible before sliding back so it can be seen moving in; the
            // color panel is hidden only after it has slid out past the right edge.
            mainPanel.setVisibility(VISIBLE);
            mainPanel.animate()
                    .x(0)
                    .setDuration(animationTime+100);
            colorPanel.animate()
                    .x(getWidth())
                    .setDuration(animationTime+100)
                    .setListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            colorPanel.setVisibility(GONE);
                        }

                        @Override public void onAnimationCancel(Animator animation) { }
                        @Override public void onAnimationRepeat(Animator animation) { }
                    });
        }
    }

    private void animateFontPanel(boolean show) {
        if (show) {
            // Same slide pattern as animateColorPanel, for the font wheel panel, with no picker
            // reset at the end.
            mainPanel.animate()
                    .x(-getWidth())
                    .setDuration(animationTime+100);
            fontPanel.setX(getWidth());
            fontPanel.setVisibility(View.VISIBLE);
            fontPanel.animate()
                    .x(0)
                    .setDuration(animationTime+100)
                    .setListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mainPanel.setVisibility(GONE);
                        }

                        @Override public void onAnimationCancel(Animator animation) { }
                        @Override public void onAnimationRepeat(Animator animation) { }
                    });
        } else {
            mainPanel.setVisibility(VISIBLE);
            mainPanel.animate()
                    .x(0)
                    .setDuration(animationTime+100);
            fontPanel.animate()
                    .x(getWidth())
                    .setDuration(animationTime+100)
                    .setListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fontPanel.setVisibility(GONE);
                        }

                        @Override public void onAnimationCancel(Animator animation) { }
                        @Override public void onAnimationRepeat(Animator animation) { }
                    });
        }
    }

    private void applyProgressTint(int color) {
        // The slider's progress drawable has to be a LayerDrawable with the progress layer at
        // index 1; any other drawable makes this cast throw.
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progress = progressDrawable.getDrawable(1); // 获取进度层
        progress.setColorFilter(color, PorterDuff.Mode.SRC); // 应用着色
    }

    /**
     * Loads a text style into the controls and ignores null. The color drives the color row,
     * slider tint and picker, the size moves the slider unless the user is dragging, and the font
     * shown is the one saved in PrefsHelper.
     */
    public void setFontInfo(PdfFontInfo info) {
        if (info!=null) {
            // Kept so the picker can be reset to it when the color panel next opens.
            selectedColor = info.getFontColor();
            selectColor(selectedColor);
            String fontName = info.getFamilyName();
            String query = null;
            String baseFontName = info.getBaseFontName();
            String faceName = info.getFaceName();
            int index = FontLookup.lookupFontIndex(info);
            if (index>=0) {
                String name = FontLookup.fontNameByIndex(index);
                query = String.format(Locale.getDefault(),"%s,%dpt",name, Math.round(info.getFontSize()));
            }else{
                if (!TextUtils.isEmpty(baseFontName)) {
                    if (baseFontName.contains("+")) {
                        String[] split = baseFontName.split("\\+");
                        baseFontName = split[split.length-1];
                    }
                    query = String.format(Locale.getDefault(),"%s", baseFontName);
                }else {
                    if (!TextUtils.isEmpty(faceName)) {
                        query = String.format(Locale.getDefault(),"%s", faceName);
                    }else{
                        query = String.format(Locale.getDefault(),"%s", fontName);
                    }
                }
            }
            // The font name shown and selected on the wheel comes from the saved preference, not
            // from info.
            String font = PrefsHelper.getEditTextFont();
            fontTextView.setText(String.format(Locale.getDefault(),"%s", font));
            currentFontText.setText(String.format(Locale.getDefault(),"%s", font));
            mWheelView.setCurrentItem(fontItems.indexOf(String.format(Locale.getDefault(),"%s", font)));
            // Skipped while the user is dragging. The cast truncates, so 12.7 pt gives progress 6.
            // When the progress changes, onProgressChanged runs with fromUser false: it updates
            // the label and calls onFontSelected, but with sizeStepClicked false it pushes no size
            // to the controller.
            if (!seekbarPressed) {
                seekBar.setProgress((int)(info.getFontSize() - fontSizeOffset));
            }
            colorPickerView.setSelectColor(selectedColor);

            // Closes the color panel if it is visible, otherwise the font panel if that one is.
            if (colorPanel.getVisibility()==View.VISIBLE) {
                animateColorPanel(false);
            }else if (fontPanel.getVisibility()==View.VISIBLE) {
                animateFontPanel(false);
            }
        }
    }

    /**
     * onFontSelected receives the size label from the slider, such as "12.0pt"; onFontPreview
     * receives the font name chosen on the wheel.
     */
    public interface FontSelectListener{
        void onFontSelected(String font);
        void onFontPreview(String font);
    }

    public FontSelectListener getFontSelectListener() {
        return fontSelectListener;
    }

    public void setFontSelectListener(FontSelectListener fontSelectListener) {
        this.fontSelectListener = fontSelectListener;
    }

    /**
     * Optional; every call site checks for null, so leaving it unset just skips the callbacks.
     */
    private FontSelectListener fontSelectListener;
}
