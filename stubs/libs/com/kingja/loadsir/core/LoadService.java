// Stand-in for KingJA's LoadSir (com.kingja.loadsir.core.LoadService).
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches a registered view between its content and state views. The view is moved into a
 * FrameLayout that takes its place (and layout parameters) in its parent; each state's view is
 * made from its Callback class on first use and added there, and exactly one of them, or the
 * content, is visible.
 */
public class LoadService<T> {

    private final View content;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();

    private final Callback.OnReloadListener onReloadListener;

    LoadService(View content, Callback.OnReloadListener onReloadListener) {
        this.content = content;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the state's view now and lets the transport fill it. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        View view = stateView(callback);
        if (transport != null) {
            transport.order(view.getContext(), view);
        }
        return this;
    }

    /** Shows the state's view in place of the content. */
    public void showCallback(Class<? extends Callback> callback) {
        View shown = stateView(callback);
        content.setVisibility(View.GONE);
        for (View view : stateViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the content again. */
    public void showSuccess() {
        for (View view : stateViews.values()) {
            view.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Any Callback class is made on demand here, whereas LoadSir only shows states added to its
     * builder and throws IllegalArgumentException for a class that was never added.
     */
    private View stateView(Class<? extends Callback> callback) {
        View view = stateViews.get(callback);
        if (view == null) {
            Callback state;
            try {
                state = callback.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make the state " + callback.getName(), e);
            }
            view = LayoutInflater.from(loadLayout.getContext()).inflate(state.getLayoutId(), loadLayout, false);
            view.setVisibility(View.GONE);
            if (onReloadListener != null) {
                view.setOnClickListener(onReloadListener::onReload);
            }
            loadLayout.addView(view);
            stateViews.put(callback, view);
        }
        return view;
    }
}
