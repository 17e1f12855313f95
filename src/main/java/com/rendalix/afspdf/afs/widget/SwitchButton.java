/*
 * Only passes its three constructors on to SwitchCompat. Checked state, thumb, track and tap
 * handling all come from SwitchCompat unchanged.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch (the "tester" switch of the environment dialog): a tap flips its checked state.
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
