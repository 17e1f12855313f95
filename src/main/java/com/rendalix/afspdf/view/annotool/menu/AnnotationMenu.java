/*
 * Builds the annotation bar in code: a horizontally scrolling row of tool labels that takes the
 * spare width, followed by fixed undo and redo labels. Each tool label carries its AnnotationType
 * as its tag, which updateAnnotationMode uses to tint the chosen label before it passes the type
 * to the PDF view. Tapping a new tool selects it; tapping the chosen tool again opens its settings
 * dialog, seeded from stored preferences. pdfView is a public field the host must set; until then
 * a tap only changes the marking.
 */
package com.rendalix.afspdf.view.annotool.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;
import com.rendalix.pdf.view.PDFView;

import unnamed.AnnotationDialogs;
import unnamed.AnnotationType;
import unnamed.AnnotationUndoManager;
import unnamed.PrefKeys;
import unnamed.PrefsHelper;

/**
 * The annotation tool bar of the reader: one item per tool plus undo and redo. A tap chooses the
 * tool for the page view; a tap on the chosen tool opens its settings. findItem gives an item by
 * id (R.id.pdf_annotate_undo / pdf_annotate_redo for the history buttons).
 */
public class AnnotationMenu extends LinearLayout {
    /**
     * TOOLS and LABELS are parallel arrays, so entry i of each must describe the same tool and
     * both must change together.
     */
    private static final AnnotationType[] TOOLS = {AnnotationType.Highlight, AnnotationType.underline,
            AnnotationType.strikeout, AnnotationType.areaHighlight, AnnotationType.pencil, AnnotationType.markerPen,
            AnnotationType.text, AnnotationType.note, AnnotationType.eraser};
    private static final String[] LABELS = {"Highlight", "Underline", "Strikeout", "Area", "Pencil", "Marker",
            "Text", "Note", "Eraser"};

    /**
     * Set by the host; every action checks it for null first.
     */
    public PDFView pdfView;
    private final LinearLayout tools;
    /**
     * The tool in use; none means no tool is chosen.
     */
    private AnnotationType selected = AnnotationType.none;

    public AnnotationMenu(Context context) {
        this(context, null);
    }

    public AnnotationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tools = new LinearLayout(context);
        tools.setOrientation(HORIZONTAL);
        scroll.addView(tools);
        // Zero width with weight 1 lets the scrolling row take all the space left after undo and
        // redo, which keep their natural width.
        addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        for (int i = 0; i < TOOLS.length; i++) {
            AnnotationType type = TOOLS[i];
            TextView item = item(LABELS[i]);
            // The type is stored as the tag so updateAnnotationMode can find which label to mark.
            item.setTag(type);
            item.setOnClickListener(v -> onToolClick(type));
            tools.addView(item);
        }
        TextView undo = item("Undo");
        // The fixed ids let findItem reach these two buttons.
        undo.setId(R.id.pdf_annotate_undo);
        undo.setAlpha(0.5f);
        undo.setOnClickListener(v -> {
            if (pdfView != null) {
                AnnotationUndoManager.getInstance().undo(pdfView);
            }
        });
        // Undo and redo sit outside the scrolling row, so they stay in view however far the tools
        // are scrolled.
        addView(undo);
        TextView redo = item("Redo");
        redo.setId(R.id.pdf_annotate_redo);
        redo.setAlpha(0.5f);
        redo.setOnClickListener(v -> {
            if (pdfView != null) {
                AnnotationUndoManager.getInstance().redo(pdfView);
            }
        });
        addView(redo);
    }

    private TextView item(String label) {
        TextView item = new TextView(getContext());
        item.setText(label);
        // 10 dp of padding on every side, converted to pixels.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    public View findItem(int id) {
        // Searches the whole bar, including the undo and redo items outside the scrolling row.
        return findViewById(id);
    }

    private void onToolClick(AnnotationType type) {
        // A second tap on the chosen tool opens its settings instead of choosing it again.
        if (type == selected) {
            showSettings(type);
        } else {
            updateAnnotationMode(type);
        }
    }

    private void showSettings(AnnotationType type) {
        if (pdfView == null) {
            return;
        }
        switch (type) {
            case pencil:
                // Pencil and text fall back to full opacity, while the marker pen reads its own
                // default opacity key.
                AnnotationDialogs.showPencilDialog(getContext(), pdfView, type, this, saved(type, PrefKeys.DEFAULT_COLOR, PrefKeys.DEFAULT_WIDTH, 1f), false);
                break;
            case markerPen:
                AnnotationDialogs.showMarkerPenDialog(getContext(), pdfView, type, this, saved(type, PrefKeys.defaultColor, PrefKeys.defaultWidth, PrefKeys.defaultAlpha), false);
                break;
            case text:
                AnnotationDialogs.showTextDialog(getContext(), pdfView, type, this, saved(type, PrefKeys.DEFAULT_COLOR, PrefKeys.DEFAULT_TEXT_SIZE, 1f), false);
                break;
            case eraser:
                AnnotationDialogs.showEraserDialog(getContext(), pdfView, type, this);
                break;
            default:
                // Highlight, underline, strikeout, area and note all share the mark-up dialog.
                AnnotationDialogs.showMarkUpDialog(getContext(), type, this, 0);
                break;
        }
    }

    /**
     * The tool's saved colour, width and opacity (the defaults its drawing uses), which its
     * settings start from.
     */
    private static AnnotateCommonInfo saved(AnnotationType type, int color, float width, float opacity) {
        // Preferences are keyed by the enum constant's name, so renaming a constant loses the
        // settings saved under it.
        return new AnnotateCommonInfo(PrefsHelper.getAnnotationColor(type.name(), color),
                PrefsHelper.getAnnotationWidth(type.name(), width), PrefsHelper.getAnnotationAlpha(type.name(), opacity));
    }

    /**
     * Makes this the tool of the page view and marks it.
     */
    public void updateAnnotationMode(AnnotationType type) {
        // A null type is treated as no tool.
        selected = type == null ? AnnotationType.none : type;
        if (pdfView != null) {
            pdfView.setAnnotationMode(selected);
        }
        for (int i = 0; i < tools.getChildCount(); i++) {
            View item = tools.getChildAt(i);
            // Tags are compared by identity, which works because each enum constant is a single
            // instance; with none selected, no item matches and every mark is cleared.
            item.setBackgroundColor(item.getTag() == selected ? Color.argb(60, 0, 120, 255) : Color.TRANSPARENT);
        }
    }

    /**
     * No tool chosen.
     */
    public void reset() {
        updateAnnotationMode(AnnotationType.none);
    }
}
