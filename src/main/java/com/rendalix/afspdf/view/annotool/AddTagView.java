/*
 * A panel for editing one annotation's label and color. It inflates the tag layout, shows the page
 * number and a type-specific icon tinted with the annotation color, and fills the text box with
 * the annotation subject. Below that it lays out seven color swatches in a single row, with the
 * swatch matching the current color preselected. Tapping a swatch sends the packed color to
 * AnnotationUndoManager for the annotation's handles and moves the selection. Callers read the
 * typed label back through getInputText or getEditText.
 */
package com.rendalix.afspdf.view.annotool;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotateMarkUpView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationItem;
import unnamed.AnnotationUndoManager;
import unnamed.CharsetResolver;
import unnamed.ColorItem;
import androidx.core.content.ContextCompat;

public class AddTagView extends RelativeLayout{
    private Context context;
    private AnnotationItem annotation;
    private boolean pending;
    private RecyclerView recyclerView;
    private AppCompatEditText editText;
    private List<ColorItem> tags;
    private AnnotateMarkUpView.ColorAdapter adapter;

    public AddTagView(Context context, AnnotationItem annotation) {
        super(context);
        this.annotation = annotation;
        this.pending = false;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_annotate_add_tag, this, true);
        // The text box id comes from the Material library's resources, not from the app's R.
        editText = contentView.findViewById(com.google.android.material.R.id.content);
        recyclerView = contentView.findViewById(R.id.pdf_colorSelectGrid);
        ImageView imageView = contentView.findViewById(R.id.icon);
        TextView hint = contentView.findViewById(R.id.hint);
        // The page index is zero-based, so index 0 is shown as page 1 after the prefix.
        hint.setText(PDFApp.getInstance().getString(R.string.annotation_label_prefix)+(annotation.getPageIndex()+1));
        // The style is applied before the subject text is set, and initTags runs last because it
        // needs the annotation color.
        applyAnnotationStyle(annotation,imageView,editText);
        editText.setText(annotation.getSubject());
        initTags();
    }

    private void initTags(){
        tags = new ArrayList<>();
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_1, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_2, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_3, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_4, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_5, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_6, R.drawable.tint_circle_bg, R.color.colorPrimary));
        tags.add(new ColorItem(R.drawable.tint_circle_icon, R.color.annotate_color_7, R.drawable.tint_circle_bg, R.color.colorPrimary));
        adapter = new AnnotateMarkUpView.ColorAdapter(tags,getContext());
        // The span count equals the swatch count, so all seven swatches sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,tags.size());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each swatch color is compared with the annotation color channel by channel, ignoring
        // alpha. A swatch matches when every channel differs by at most 2; for example, 0xFF0000
        // against 0xFE0102 gives differences of 1, 1 and 2, which is a match. If several swatches
        // match, the last one wins; if none match, no selection is set here.
        for (int i = 0; i < tags.size(); i++) {
            ColorItem tag = tags.get(i);
            int colorRes = tag.getColorRes();
            int contextColor = ContextCompat.getColor(context,colorRes);
            int redColor = Color.red(contextColor);
            int greenColor = Color.green(contextColor);
            int blueColor = Color.blue(contextColor);
            int annotation_color = annotation.getColor();
            int red = Color.red(annotation_color);
            int green = Color.green(annotation_color);
            int blue = Color.blue(annotation_color);
            int redDiff = Math.abs(redColor - red);
            int greenDiff = Math.abs(greenColor - green);
            int blueDiff = Math.abs(blueColor - blue);
            int maxDiff = 2;
            if (redDiff <= maxDiff && greenDiff <= maxDiff && blueDiff <= maxDiff) {
                adapter.setSelectedPosition(i);
            }
        }
        adapter.setClickListener(new AnnotateMarkUpView.ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(AnnotateMarkUpView.ColorAdapter.ColorViewHolder holder, int position) {
                // The position indexes the same tags list that the adapter was built from.
                ColorItem tag = tags.get(position);
                int colorRes = tag.getColorRes();
                int contextColor = ContextCompat.getColor(context,colorRes);
                int redColor = Color.red(contextColor);
                int greenColor = Color.green(contextColor);
                int blueColor = Color.blue(contextColor);
                // The channels are passed blue first, then green, then red, and the swatch's alpha
                // is not passed.
                AnnotationUndoManager.getInstance().setColorSilently(annotation.getHandle(),annotation.getListHandle(), CharsetResolver.packColor(blueColor,greenColor,redColor));
                // The selection moves only after the new color has been handed to the undo
                // manager.
                adapter.setSelectedPosition(position);
                // Raises the static returnToPdf flag on OutlineActivity after each color pick.
                OutlineActivity.returnToPdf=true;

            }
        });
    }
    /**
     * Each listed type gets its own icon and background, and any other type keeps the markup
     * defaults. The background is then tinted with the annotation color, so one drawable can show
     * any color.
     */
    private void applyAnnotationStyle(AnnotationItem annotation, ImageView imageView, EditText editText) {
        int colorRes = R.drawable.annot_markup_bg;
        int iconRes = R.drawable.annot_markup_icon;
        switch (annotation.getType()) {
            case note:
                iconRes = R.drawable.annot_note_icon;
                colorRes = R.drawable.annot_note_bg;
                break;
            case text:
                iconRes = R.drawable.tag_text_icon;
                colorRes = R.drawable.tag_text_bg;
                break;
            case pencil:
                iconRes = R.drawable.annot_pencil_icon;
                colorRes = R.drawable.annot_pencil_bg;
                break;
            case Highlight:
                iconRes = R.drawable.annot_highlight_icon;
                colorRes = R.drawable.annot_highlight_bg;
                break;
            case strikeout:
                iconRes = R.drawable.annot_strikeout_icon;
                colorRes = R.drawable.annot_strikeout_bg;
                break;
            case underline:
                iconRes = R.drawable.annot_underline_icon;
                colorRes = R.drawable.annot_underline_bg;
                break;
            case areaHighlight:
                iconRes = R.drawable.tag_area_highlight_icon;
                colorRes = R.drawable.tag_area_highlight_bg;
                break;
            default:
                break;
        }
        imageView.setImageResource(iconRes);
        imageView.setBackgroundResource(colorRes);
        // 设置颜色遮罩
        imageView.setBackgroundTintList(ColorStateList.valueOf(annotation.getColor()));
    }


    public AppCompatEditText getEditText() {
        return editText;
    }
    public String getInputText() {
        // Returns the current contents of the text box, which may differ from the subject loaded
        // at construction.
        return editText.getText().toString();
    }
    public void setText(String text) {
        // Replaces the text box contents; the annotation subject is not changed here.
        editText.setText(text);
    }
}
