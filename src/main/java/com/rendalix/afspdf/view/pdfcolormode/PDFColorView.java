/*
 * A row of round swatches, one per PdfColor, each tagged with its colour. A tap goes to choose,
 * which saves the colour, applies it to the page view and redraws the pages. mark then rebuilds
 * every swatch's ring so that only the chosen one is thick and blue. The ring shown at first comes
 * from the saved preference.
 */
package com.rendalix.afspdf.view.pdfcolormode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rendalix.pdf.view.PDFView;

import unnamed.PdfColor;
import unnamed.PrefsHelper;

/**
 * The reading colours of the page view, one swatch each; a tap sets the colour for the view and
 * keeps it as the user's choice. The chosen one has a ring.
 */
public class PDFColorView extends LinearLayout {
    /**
     * Indexed by PdfColor.getCode, so every code must be a valid index here, with one entry per
     * colour at its code's position.
     */
    private static final int[] SWATCHES = {Color.WHITE, Color.rgb(125, 125, 125), Color.rgb(210, 222, 189),
            Color.rgb(215, 215, 215), Color.rgb(253, 233, 208), Color.rgb(242, 233, 221), Color.rgb(189, 221, 255)};
    private final PDFView pdfView;

    public PDFColorView(Context context, PDFView pdfView) {
        super(context);
        this.pdfView = pdfView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Swatches are 40 dp with 8 dp spacing. At density 3 that is 120 px and 24 px, and the row
        // is padded 24 px at the sides and 48 px above and below.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(margin, margin * 2, margin, margin * 2);
        for (PdfColor color : PdfColor.values()) {
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setContentDescription(color.name());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(swatch, lp);
            // Each swatch's listener captures its own colour, so a tap never has to read the tag
            // back.
            swatch.setOnClickListener(v -> choose(color));
        }
        mark(PrefsHelper.getPdfColor(context));
    }

    private void choose(PdfColor color) {
        PrefsHelper.setPdfColor(getContext(), color);
        // Without a page view, only the saved choice and the rings change.
        if (pdfView != null) {
            pdfView.setColorMode(color);
            // Annotations and pages are drawn again so the new colour shows at once.
            pdfView.refreshAllAnnotations();
            pdfView.loadPages();
        }
        mark(color);
    }

    private void mark(PdfColor chosen) {
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            PdfColor color = (PdfColor) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(SWATCHES[color.getCode()]);
            // The chosen colour gets a 3 dp blue ring and the rest a 1 dp gray one. A new drawable
            // is made for each swatch on every call.
            shape.setStroke(Math.round((color == chosen ? 3 : 1) * getResources().getDisplayMetrics().density),
                    color == chosen ? Color.rgb(0, 120, 255) : Color.GRAY);
            swatch.setBackground(shape);
        }
    }
}
