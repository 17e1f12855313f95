/*
 * Common base of the screens: it hooks the first TitleBar in the content so the bar's clicks reach
 * this activity, hands out its own request codes so a started screen's result goes to a callback
 * rather than to onActivityResult, and reads intent extras with defaults. Only the two
 * setContentView overloads below search the content for a TitleBar.
 */
package com.rendalix.afspdf.afs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.TitleBar;
import com.hjq.bar.TitleBarListener;

/**
 * What every screen has: itself as hostActivity/context, the extras of its intent by name, a
 * started screen's result delivered to a callback, and the clicks of its TitleBar (the left one
 * goes back).
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleBarListener {

    protected Activity hostActivity;
    protected Context context;

    /**
     * Callbacks waiting for a result, keyed by the request code they were given. An entry is
     * removed when its result arrives.
     */
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    /**
     * Each startActivityForResult(intent, callback) takes this value and adds 1, so callbacks
     * waiting at the same time never share a code. Example: the first call gets 0xF000 and the
     * next gets 0xF001.
     */
    private int nextRequestCode = 0xF000;

    /** Gets the result of a screen started with startActivityForResult(intent, callback). */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so both are already in place for anything that call triggers.
        hostActivity = this;
        context = this;
        super.onCreate(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        listenToTitleBar(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A layout resource is inflated into the android.R.id.content container, so the search
        // starts from that container.
        listenToTitleBar(findViewById(android.R.id.content));
    }

    /**
     * Depth-first search: a view is checked before its children, and children are checked in
     * order. It stops at the first TitleBar, so a second bar gets no listener. Returns whether a
     * bar was found.
     */
    private boolean listenToTitleBar(View view) {
        if (view instanceof TitleBar) {
            ((TitleBar) view).setOnTitleBarListener(this);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (listenToTitleBar(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Goes through onBackPressed, so any override of back handling also applies to the bar's
        // left button.
        onBackPressed();
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = nextRequestCode++;
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A code not handed out above, for example one passed straight to the int overload, has no
        // entry and goes to the framework's handling.
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the callback runs, so each callback runs at most once.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Bundle extras() {
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, the getters read Bundle.EMPTY and return their defaults
        // rather than failing on null.
        return extras == null ? Bundle.EMPTY : extras;
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        return extras().getInt(name, defaultValue);
    }

    public boolean getBoolean(String name) {
        return extras().getBoolean(name, false);
    }

    /** The text extra, or "" when the intent has none. */
    public String getString(String name) {
        return getString(name, "");
    }

    public String getString(String name, String defaultValue) {
        // Bundle.getString returns the default when the key is absent or maps to null.
        return extras().getString(name, defaultValue);
    }

    /** The text extra, or null when the intent has none. */
    @Nullable
    public String getStringExtra(String name) {
        // Reads the intent directly rather than through extras(), so no default applies.
        return getIntent().getStringExtra(name);
    }
}
