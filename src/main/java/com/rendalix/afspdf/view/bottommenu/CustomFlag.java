package com.rendalix.afspdf.view.bottommenu;

import android.widget.TextView;

import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.flag.FlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

/**
 * Colour-picker flag that shows the chosen colour's hex text next to a preview tile.
 */
public class CustomFlag extends FlagView {

    private TextView flagView;
    private AlphaTileView alphaTileView;

    @Override
    public void onRefresh(ColorEnvelope colorInfo) {
        flagView.setText("#" + colorInfo.getHexCode());
        alphaTileView.setPaintColor(colorInfo.getColor());
    }

    protected CustomFlag() {
        super(null, 0);
    }
}
