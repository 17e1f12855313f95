/*
 * Shows the color under a color picker's selector as a flag: each refresh writes the color's hex
 * code with a '#' prefix into a text view and paints an alpha tile with that color.
 */
package com.rendalix.afspdf.view.bottommenu;

import android.content.Context;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.flag.FlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

public class CustomFlag extends FlagView {

    private TextView flagView;
    private AlphaTileView alphaTileView;

    @Override
    public void onRefresh(ColorEnvelope colorInfo) {
        flagView.setText("#" + colorInfo.getHexCode());
        alphaTileView.setPaintColor(colorInfo.getColor());
    }

    /**
     * Both child views are looked up once here and reused by every refresh.
     */
    protected CustomFlag(Context context) {
        super(context, R.layout.layout_flag);
        flagView = findViewById(R.id.flag_color_code);
        alphaTileView = findViewById(R.id.flag_color_layout);
    }
}
