/*
 * Wraps an item_task_center row: a LinearLayout root with a file icon, a file name, a state icon,
 * a time and a title. Either inflate overload builds the row and passes it to bind. bind resolves
 * the five children in a fixed order and throws on the first one missing, so a returned binding
 * has every field non-null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTaskCenterBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView taskFileIcon;

    public final TextView taskFileName;

    /**
     * taskState is an ImageView, so any task state is shown through an image, not text.
     */
    public final ImageView taskState;

    /**
     * taskTime and taskTitle are plain TextViews; this class does no formatting of what goes into
     * them.
     */
    public final TextView taskTime;

    public final TextView taskTitle;

    private ItemTaskCenterBinding(
            LinearLayout rootView,
            ImageView taskFileIcon,
            TextView taskFileName,
            ImageView taskState,
            TextView taskTime,
            TextView taskTitle
    ) {
        this.rootView = rootView;
        this.taskFileIcon = taskFileIcon;
        this.taskFileName = taskFileName;
        this.taskState = taskState;
        this.taskTime = taskTime;
        this.taskTitle = taskTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTaskCenterBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // Lookups run task_file_icon, task_file_name, task_state, task_time, task_title; with
            // task_state and task_time both absent, the block exits at task_state and only that id
            // is reported.
            id = R.id.task_file_icon;
            ImageView taskFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskFileIcon == null) {
                break missingId;
            }

            id = R.id.task_file_name;
            TextView taskFileName = ViewBindings.findChildViewById(rootView, id);
            if (taskFileName == null) {
                break missingId;
            }

            id = R.id.task_state;
            ImageView taskState = ViewBindings.findChildViewById(rootView, id);
            if (taskState == null) {
                break missingId;
            }

            id = R.id.task_time;
            TextView taskTime = ViewBindings.findChildViewById(rootView, id);
            if (taskTime == null) {
                break missingId;
            }

            id = R.id.task_title;
            TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another type throws ClassCastException here after
            // all five children were found.
            return new ItemTaskCenterBinding((LinearLayout) rootView, taskFileIcon, taskFileName,
                    taskState, taskTime, taskTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends in the entry name, for example :id/task_time when the first three
        // lookups succeed and task_time is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTaskCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTaskCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached so that a non-null parent only lends LayoutParams;
        // addView attaches it when requested.
        View root = inflater.inflate(R.layout.item_task_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
