// Stand-in for KingJA's LoadSir (com.kingja.loadsir.callback.Callback).
package com.kingja.loadsir.callback;

/**
 * One state a registered view can show instead of its content (empty, loading, error...): the
 * layout it inflates. Subclasses need a public no-argument constructor, for LoadService makes
 * them from their class.
 */
public abstract class Callback {

    /** Told when the user taps a state's view (to load again). */
    public interface OnReloadListener extends java.io.Serializable {
        void onReload(android.view.View v);
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    public int getLayoutId() {
        return onCreateView();
    }
}
