/*
 * A color picker flag bubble that shows the hex code of the color under the selector, prefixed
 * with "#", next to a tile painted in that color; onRefresh updates both on each change.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.content.Context;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.flag.FlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

public class CustomFlag extends FlagView {

    private TextView hexLabel;
    private AlphaTileView colorTile;

    @Override
    public void onRefresh(ColorEnvelope envelope) {
        hexLabel.setText("#" + envelope.getHexCode());
        colorTile.setPaintColor(envelope.getColor());
    }

    protected CustomFlag(Context context) {
        super(context, R.layout.layout_flag);
        hexLabel = findViewById(R.id.flag_color_code);
        colorTile = findViewById(R.id.flag_color_layout);
    }

}
