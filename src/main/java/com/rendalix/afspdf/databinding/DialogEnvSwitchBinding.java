package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.SwitchButton;

/**
 * Binds the dialog_env_switch layout, a LinearLayout root with two RadioButtons, a RadioGroup, a
 * SwitchButton and two TextViews, into one object with final references to all six. inflate
 * creates the tree and always passes it to bind. bind looks the children up in a fixed order,
 * throws with the resource name of the first one absent, and builds the object only when all six
 * exist.
 */
public final class DialogEnvSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton rbProd;

    @NonNull
    public final RadioButton rbTest;

    @NonNull
    public final RadioGroup rgEnv;

    @NonNull
    public final SwitchButton sbTester;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvDeviceId;

    /**
     * The constructor is reachable only through bind, which has already ruled out null for each
     * argument.
     */
    private DialogEnvSwitchBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbProd,
                                   @NonNull RadioButton rbTest, @NonNull RadioGroup rgEnv,
                                   @NonNull SwitchButton sbTester, @NonNull TextView tvClose,
                                   @NonNull TextView tvDeviceId) {
        this.rootView = rootView;
        this.rbProd = rbProd;
        this.rbTest = rbTest;
        this.rgEnv = rgEnv;
        this.sbTester = sbTester;
        this.tvClose = tvClose;
        this.tvDeviceId = tvDeviceId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnvSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved and the view unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnvSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes LayoutParams. Attaching is done by the
        // addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_env_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnvSwitchBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // The order is rb_prod, rb_test, rg_env, sb_tester, tv_close, then tv_device_id. For
        // example, a missing sb_tester is reported after three successful lookups, with id left as
        // R.id.sb_tester.
        missingId:
        {
            id = R.id.rb_prod;
            RadioButton rbProd = ViewBindings.findChildViewById(rootView, id);
            if (rbProd == null) {
                break missingId;
            }

            id = R.id.rb_test;
            RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
            if (rbTest == null) {
                break missingId;
            }

            // The RadioGroup is looked up by its own ID, separately from the two RadioButtons, so
            // it must carry the rg_env ID even if the buttons sit inside it.
            id = R.id.rg_env;
            RadioGroup rgEnv = ViewBindings.findChildViewById(rootView, id);
            if (rgEnv == null) {
                break missingId;
            }

            id = R.id.sb_tester;
            SwitchButton sbTester = ViewBindings.findChildViewById(rootView, id);
            if (sbTester == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogEnvSwitchBinding((LinearLayout) rootView, rbProd, rbTest, rgEnv,
                    sbTester, tvClose, tvDeviceId);
        }
        // The resource name has package:type/entry form, so the sb_tester case yields a message
        // ending in ":id/sb_tester".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
