/*
 * Gives typed access to the five views of the item_bookmark layout inside its ConstraintLayout
 * root: a more icon, a page label, a time label, a title label and an image with the id line.
 * Callers get an instance either by inflating the layout or by passing an existing root to bind.
 * Both paths resolve all five children by id in one pass and fail fast with a NullPointerException
 * naming the first missing id. Once built, the instance holds final references that stay bound to
 * that one view tree.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemBookmarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bookmarkMore;

    @NonNull
    public final TextView bookmarkPage;

    @NonNull
    public final TextView bookmarkTime;

    @NonNull
    public final TextView bookmarkTitle;

    @NonNull
    public final ImageView line;

    /**
     * Private so that instances come only from bind, which guarantees that each argument was found
     * under rootView.
     */
    private ItemBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmarkMore,
            @NonNull TextView bookmarkPage, @NonNull TextView bookmarkTime,
            @NonNull TextView bookmarkTitle, @NonNull ImageView line) {
        this.rootView = rootView;
        this.bookmarkMore = bookmarkMore;
        this.bookmarkPage = bookmarkPage;
        this.bookmarkTime = bookmarkTime;
        this.bookmarkTitle = bookmarkTitle;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the view keeps default
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root pick up that parent's
        // layout params. The explicit addView then attaches it only when asked, and bind still
        // gets the inflated root.
        View root = inflater.inflate(R.layout.item_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookmarkBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single failure exit: any null lookup breaks to the code
        // after it with id holding the id that failed.
        missingId: {
            id = R.id.bookmark_more;
            ImageView bookmarkMore = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkMore == null) {
                break missingId;
            }

            id = R.id.bookmark_page;
            TextView bookmarkPage = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkPage == null) {
                break missingId;
            }

            id = R.id.bookmark_time;
            TextView bookmarkTime = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkTime == null) {
                break missingId;
            }

            id = R.id.bookmark_title;
            TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkTitle == null) {
                break missingId;
            }

            // line is typed as ImageView, so if the layout declared that id on another kind of
            // view, the assignment from the generic lookup would throw ClassCastException instead
            // of taking the missing-id path.
            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws; the order of arguments
            // matches the constructor's parameter order.
            return new ItemBookmarkBinding((ConstraintLayout) rootView, bookmarkMore, bookmarkPage,
                    bookmarkTime, bookmarkTitle, line);
        }
        // This is reached only through a break, so id is always assigned here and getResourceName
        // turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
