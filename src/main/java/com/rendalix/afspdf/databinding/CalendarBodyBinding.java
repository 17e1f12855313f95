/*
 * Binds the calendar_body layout, a LinearLayout root holding a RecyclerView and a GridView, into
 * one object with a final reference to each. Both inflate overloads funnel into bind. bind looks
 * up the two children by ID, throws an exception naming the first missing one, and builds the
 * object only when both are present.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class CalendarBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView calendarBodyContent;

    @NonNull
    public final GridView calendarBodyWeek;

    private CalendarBodyBinding(@NonNull LinearLayout rootView,
                                @NonNull RecyclerView calendarBodyContent,
                                @NonNull GridView calendarBodyWeek) {
        this.rootView = rootView;
        this.calendarBodyContent = calendarBodyContent;
        this.calendarBodyWeek = calendarBodyWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with a null parent, so its layout attributes are not resolved into
        // LayoutParams and it is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarBodyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's LayoutParams here, because attaching is left to the
        // addView below. That addView needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.calendar_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarBodyBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // If calendar_body_content is found but calendar_body_week is not, id is left as
        // R.id.calendar_body_week, and that resource name goes into the exception.
        missingId:
        {
            id = R.id.calendar_body_content;
            RecyclerView calendarBodyContent = ViewBindings.findChildViewById(rootView, id);
            if (calendarBodyContent == null) {
                break missingId;
            }

            id = R.id.calendar_body_week;
            GridView calendarBodyWeek = ViewBindings.findChildViewById(rootView, id);
            if (calendarBodyWeek == null) {
                break missingId;
            }

            // The cast requires the passed root to be a LinearLayout. Any other root type throws
            // ClassCastException here, even after both children were found.
            return new CalendarBodyBinding((LinearLayout) rootView, calendarBodyContent,
                    calendarBodyWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
