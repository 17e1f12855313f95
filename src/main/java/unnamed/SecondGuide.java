package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.guideview.Component;

/**
 * The second hint of the reader, over the edit button: it edits the text and images of the pages.
 */
public class SecondGuide implements Component {
    @Override
    public View createView(LayoutInflater inflater) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_guide_pdf_edit, null);
        TextView hint = new TextView(inflater.getContext());
        hint.setTextColor(Color.WHITE);
        hint.setText("Edit the text and images of the pages");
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
