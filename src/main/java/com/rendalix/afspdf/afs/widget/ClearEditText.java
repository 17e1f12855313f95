/*
 * The clear icon sits in the end compound-drawable slot. A TextWatcher reruns updateClearIcon
 * after every edit: the icon is shown while length() > 0 and removed when the field is empty, and
 * the other three slots are kept. onTouchEvent treats a finger lifted over the right-hand strip as
 * a tap on the icon and empties the text. That edit then hides the icon through the same watcher.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end, shown while there is text; a tap on it empties the
 * field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This system drawable may be null. In that case no icon is ever shown and taps are never
        // caught.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Bounds must be set here because setCompoundDrawablesRelative does not size the
            // drawable; its WithIntrinsicBounds variant would.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Runs once for any text set from XML in super, because that text came before the watcher
        // was added.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The slots are start, top, end and bottom. Only the end slot (index 2) changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is one icon width wide, measured in from the right edge minus the right
        // padding, and reaches to the edge. Example: width 600, right padding 20 and icon width 48
        // give a hit for x >= 532.
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
