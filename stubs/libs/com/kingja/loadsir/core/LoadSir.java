// Stand-in for KingJA's LoadSir (com.kingja.loadsir.core.LoadSir).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/** Puts views under state control: register(view) gives the LoadService that switches them. */
public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** The target is a View that has a parent; it keeps showing until a state is shown. */
    public LoadService<?> register(Object target) {
        // The cast accepts only a View, so an Activity target throws ClassCastException here,
        // though LoadSir also registers Activities.
        return new LoadService<>((View) target, null);
    }

    /** As register(target); a tap on a state's view goes to the listener (a retry). */
    public LoadService<?> register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>((View) target, onReloadListener);
    }
}
