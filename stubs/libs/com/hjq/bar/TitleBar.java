// Stand-in for getActivity's TitleBar (com.hjq.bar.TitleBar).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A bar with a left view (back icon and/or text), a centred title and a right view (text and/or
 * icon). Clicks on each part go to the {@link TitleBarListener}. The left view shows a back arrow
 * until another icon is set; a side with neither text nor icon is hidden.
 *
 * <p>Layouts may set the title and the side texts/icons with attributes named title, leftTitle,
 * rightTitle, leftIcon and rightIcon (any namespace, as long as aapt knows the attribute).
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        leftView = newPart(context, Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = newPart(context, Gravity.CENTER);
        rightView = newPart(context, Gravity.END | Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title never runs under the side views.
        titleView.setPadding(dp(64), 0, dp(64), 0);

        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });

        addView(titleView);
        addView(leftView);
        addView(rightView);

        setLeftIcon(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        // Only title, leftTitle, rightTitle, leftIcon and rightIcon are read; the library's other
        // attributes, such as barStyle and lineVisible, have no effect here.
        readAttributes(context, attrs);
        updateVisibility();
    }

    private TextView newPart(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setCompoundDrawablePadding(dp(4));
        if (gravity != Gravity.CENTER) {
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setMinWidth(dp(48));
        }
        view.setLayoutParams(new LayoutParams(gravity == Gravity.CENTER ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int attrId = attrs.getAttributeNameResource(i);
            if (attrId == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            try {
                if ("title".equals(name)) {
                    setTitle(a.getText(0));
                } else if ("leftTitle".equals(name)) {
                    leftView.setText(a.getText(0));
                } else if ("rightTitle".equals(name)) {
                    rightView.setText(a.getText(0));
                } else if ("leftIcon".equals(name)) {
                    setLeftIcon(a.getDrawable(0));
                } else if ("rightIcon".equals(name)) {
                    setRightIcon(a.getDrawable(0));
                }
            } finally {
                a.recycle();
            }
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void updateVisibility() {
        leftView.setVisibility(isEmpty(leftView) ? View.GONE : View.VISIBLE);
        rightView.setVisibility(isEmpty(rightView) ? View.GONE : View.VISIBLE);
    }

    private static boolean isEmpty(TextView view) {
        Drawable[] icons = view.getCompoundDrawablesRelative();
        return TextUtils.isEmpty(view.getText()) && icons[0] == null && icons[2] == null;
    }

    /** The left icon; null removes it. */
    public TitleBar setLeftIcon(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        leftView.setCompoundDrawablesRelative(drawable, null, null, null);
        updateVisibility();
        return this;
    }

    private void setRightIcon(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightView.setCompoundDrawablesRelative(null, null, drawable, null);
        updateVisibility();
    }

    /** Sets the centred title. */
    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /** The left view's text from a string resource. */
    public TitleBar setLeftTitle(int stringId) {
        leftView.setText(stringId);
        updateVisibility();
        return this;
    }

    /** The left icon from a drawable resource. */
    public TitleBar setLeftIcon(int drawableId) {
        setLeftIcon(AppCompatResources.getDrawable(getContext(), drawableId));
        return this;
    }

    /** The right view's text. */
    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        updateVisibility();
        return this;
    }

    /** The right icon from a drawable resource. */
    public TitleBar setRightIcon(int drawableId) {
        setRightIcon(AppCompatResources.getDrawable(getContext(), drawableId));
        return this;
    }

    /** Where clicks on the left view, the title and the right view go. */
    public TitleBar setOnTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
