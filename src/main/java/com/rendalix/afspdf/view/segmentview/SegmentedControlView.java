/*
 * A RadioGroup forced to lay its radio buttons out in one row.
 */
package com.rendalix.afspdf.view.segmentview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of segments of which one is chosen at a time (the image type of the transform screen):
 * its radio-button children sit side by side, and checking one unchecks the others.
 */
public class SegmentedControlView extends RadioGroup {
    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super reads the XML attributes, so the row stays horizontal even if the layout
        // asks for vertical.
        setOrientation(HORIZONTAL);
    }
}
