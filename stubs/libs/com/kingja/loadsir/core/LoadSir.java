// Stand-in for KingJA's LoadSir (com.kingja.loadsir.core.LoadSir).
package com.kingja.loadsir.core;

import android.view.View;

/** Puts views under state control: register(view) gives the LoadService that switches them. */
public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** The target is a View that has a parent; it keeps showing until a state is shown. */
    public LoadService<?> register(Object target) {
        return new LoadService<>((View) target);
    }
}
