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

/**
 * Editing view for one annotation: a content field, an icon styled by type, and a colour row whose
 * pick is applied at once.
 */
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
        View contentView = LayoutInflater.from(context).inflate(2131427547, this, true);
        editText = contentView.findViewById(com.google.android.material.R.id.content);
        recyclerView = contentView.findViewById(R.id.pdf_colorSelectGrid);
        ImageView imageView = contentView.findViewById(R.id.icon);
        TextView hint = contentView.findViewById(R.id.hint);
        // The hint shows a one-based number, so index 0 displays as 1.
        hint.setText(PDFApp.getInstance().getString(2131755674)+(annotation.getPageIndex()+1));
        applyAnnotationStyle(annotation,imageView,editText);
        editText.setText(annotation.getSubject());
        initTags();
    }

    private void initTags(){
        tags = new ArrayList<>();
        tags.add(new ColorItem(2131166239, 2131034149, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034150, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034151, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034152, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034153, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034154, 2131166238, 2131034234));
        tags.add(new ColorItem(2131166239, 2131034155, 2131166238, 2131034234));
        adapter = new AnnotateMarkUpView.ColorAdapter(tags,getContext());
        // The span count equals the number of colours, so all of them sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,tags.size());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The stored colour is matched to a swatch with a tolerance of 2 per channel, absorbing
        // rounding from packing and unpacking. If several swatches match, the last one wins; if
        // none does, nothing is preselected.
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
            // Example: annotation colour (255,200,0) matches swatch (254,201,2), because every
            // channel differs by at most 2.
            int maxDiff = 2;
            if (redDiff <= maxDiff && greenDiff <= maxDiff && blueDiff <= maxDiff) {
                adapter.setSelectedPosition(i);
            }
        }
        adapter.setClickListener(new AnnotateMarkUpView.ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(AnnotateMarkUpView.ColorAdapter.ColorViewHolder holder, int position) {
                ColorItem tag = tags.get(position);
                int colorRes = tag.getColorRes();
                int contextColor = ContextCompat.getColor(context,colorRes);
                int redColor = Color.red(contextColor);
                int greenColor = Color.green(contextColor);
                int blueColor = Color.blue(contextColor);
                // The channels are passed in blue, green, red order to packColor, and the change
                // goes through the undo manager silently.
                AnnotationUndoManager.getInstance().setColorSilently(annotation.getHandle(),annotation.getListHandle(), CharsetResolver.packColor(blueColor,greenColor,redColor));
                adapter.setSelectedPosition(position);
                // Static flag, read elsewhere, recording that an annotation was edited here.
                OutlineActivity.returnToPdf=true;

            }
        });
    }
    private void applyAnnotationStyle(AnnotationItem annotation, ImageView imageView, EditText editText) {
        // These defaults are kept for types not listed below.
        int colorRes = 2131165310;
        int iconRes = 2131165311;
        switch (annotation.getType()) {
            case note:
                iconRes = 2131165314;
                colorRes = 2131165313;
                break;
            case text:
                iconRes = 2131166235;
                colorRes = 2131166234;
                break;
            case pencil:
                iconRes = 2131165316;
                colorRes = 2131165315;
                break;
            case Highlight:
                iconRes = 2131165309;
                colorRes = 2131165308;
                break;
            case strikeout:
                iconRes = 2131165319;
                colorRes = 2131165318;
                break;
            case underline:
                iconRes = 2131165321;
                colorRes = 2131165320;
                break;
            case areaHighlight:
                iconRes = 2131166233;
                colorRes = 2131166232;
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
        return editText.getText().toString();
    }
    public void setText(String text) {
        editText.setText(text);
    }
}
