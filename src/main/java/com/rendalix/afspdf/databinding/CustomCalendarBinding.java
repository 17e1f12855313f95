/*
 * Binds the custom_calendar layout, whose LinearLayout root holds a CalendarView and a close
 * ImageView, into one object with final references to both. inflate creates the view tree and
 * always hands it to bind. bind checks both children before calling the private constructor, and
 * otherwise throws with the missing ID's resource name.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.calendarPick.CalendarView;

public final class CustomCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView ivClose;

    /**
     * The constructor is reachable only from bind, after both children were confirmed non-null.
     */
    private CustomCalendarBinding(@NonNull LinearLayout rootView,
                                  @NonNull CalendarView calendarView,
                                  @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes are not turned into LayoutParams,
        // and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, and parent is used only for LayoutParams. The
        // addView below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.custom_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomCalendarBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // calendarView is looked up before iv_close, and the first null leaves the block, so a
        // layout missing both views reports calendarView.
        missingId:
        {
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new CustomCalendarBinding((LinearLayout) rootView, calendarView, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
