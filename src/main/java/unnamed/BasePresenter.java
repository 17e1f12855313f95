/*
 * Keeps the screen and its context only through weak references. attachView replaces both, and
 * detachView clears and drops them. getView and getContext give null before attach, after detach,
 * or once the object has been collected, so callers check for null or isViewAttached first.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The presenter of a screen: it holds the screen (its view) while the screen is shown, weakly, so
 * a closed screen is not kept alive.
 */
public class BasePresenter<V> {
    private WeakReference<Context> context;
    private WeakReference<V> view;

    public void attachView(Context context, V view) {
        this.context = new WeakReference<>(context);
        this.view = new WeakReference<>(view);
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
        if (context != null) {
            context.clear();
            context = null;
        }
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    public V getView() {
        return view == null ? null : view.get();
    }

    public Context getContext() {
        return context == null ? null : context.get();
    }
}
