/*
 * Supplies a guide-view Component: it inflates a layout, adds a white hint text under the layout's
 * content, and gives a fixed shape, gravity and offsets to the guide view. The no-argument
 * constructor sets the annotate hint, and the protected one lets a subclass pass its own layout
 * and text.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.guideview.Component;

/**
 * The first hint of the reader, over the annotate button: it opens the annotation tools.
 */
public class FirstGuide implements Component {
    private final int layout;
    private final String text;

    public FirstGuide() {
        this(R.layout.layout_guide_pdf_annotate, "Annotate: highlight, underline, draw and add notes");
    }

    /** A hint of the reader: its layout with the text under it (SecondGuide is the other). */
    protected FirstGuide(int layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or the cast fails; it is inflated with no
        // parent, and the hint is added as its last child.
        LinearLayout view = (LinearLayout) inflater.inflate(layout, null);
        TextView hint = new TextView(inflater.getContext());
        hint.setTextColor(Color.WHITE);
        hint.setText(text);
        view.addView(hint);
        return view;
    }

    @Override
    public int getShape() {
        return ANCHOR_TOP;
    }

    @Override
    public int getGravity() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
