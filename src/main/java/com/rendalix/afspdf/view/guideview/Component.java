/*
 * The contract for a view placed beside a guide's target: its side (ANCHOR_*), its alignment along
 * that side (FIT_*), and offsets in dp that Guide scales by screen density.
 */
package com.rendalix.afspdf.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view a guide shows next to its target: on which side of the target (getShape: ANCHOR_*), how
 * it lines up along that side (getGravity: FIT_*), and an offset in dp.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    /**
     * Guide.place has no case for OVER, so such a view's top left lands on the target's top left.
     */
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View createView(LayoutInflater inflater);

    int getShape();

    int getGravity();

    int getXOffset();

    int getYOffset();
}
