/*
 * An AppCompatEditText subclass with only the three standard constructors, so it behaves as the
 * plain AppCompat text field.
 */
package com.rendalix.afspdf.view.searchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search window's text field (layout_search_window, pdf_search_et); nothing calls a member of
 * its own, so it is the plain AppCompat text field inflated from that layout.
 */
public class AddAndSubEditText extends AppCompatEditText {

    public AddAndSubEditText(Context context) {
        super(context);
    }

    /**
     * The constructor LayoutInflater calls when the field is inflated from XML.
     */
    public AddAndSubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddAndSubEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
