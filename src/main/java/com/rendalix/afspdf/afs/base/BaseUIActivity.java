/*
 * Adds a fixed order of start-up hooks to BaseActivity, each empty unless a subclass overrides it.
 * If the screen is already finishing after the content step, the view and data hooks are skipped.
 * mActivity and mContext repeat the base class's references. post and postDelayed go through the
 * shared AppHandler.handler rather than through a view.
 */
package com.rendalix.afspdf.afs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.AppHandler;
import unnamed.ClickAction;
import unnamed.KeyboardAction;

/**
 * Base of the app's screens. onCreate runs initState with the saved state, then sets the content
 * (initBinding, or the layout of getLayoutResId), then initView/setupViews/initViews, initData and
 * loadData.
 */
public abstract class BaseUIActivity extends BaseActivity implements ClickAction, KeyboardAction {

    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, so hostActivity and context are set before any hook.
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        initState(savedInstanceState);
        // A subclass that sets the content in initBinding returns true, and getLayoutResId is then
        // never read. A layout id of 0 means no content is set here.
        if (!initBinding()) {
            int layoutResId = getLayoutResId();
            if (layoutResId != 0) {
                setContentView(layoutResId);
            }
        }
        // initState or initBinding may already have called finish(). The later hooks are then
        // skipped so they do not run on a closing screen.
        if (isFinishing()) {
            return;
        }
        initView();
        setupViews();
        initViews();
        initData();
        loadData();
    }

    protected abstract int getLayoutResId();

    /** Returns true when it has set the content view itself. */
    protected boolean initBinding() {
        return false;
    }

    protected void initState(@Nullable Bundle bundle) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Runs the action on the main thread, posted on AppHandler.handler. */
    public boolean post(Runnable action) {
        return postDelayed(action, 0);
    }

    /** Runs the action on the main thread after the delay, posted on AppHandler.handler. */
    public boolean postDelayed(Runnable action, long delayMillis) {
        // Handler.postDelayed returns false when the message cannot be queued, and that result is
        // passed back unchanged.
        return AppHandler.handler.postDelayed(action, delayMillis);
    }

    @Override
    public void onClick(View view) {
    }
}
