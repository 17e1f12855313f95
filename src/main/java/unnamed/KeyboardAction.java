/*
 * Soft keyboard controls that any class can take in by implementing the interface. The default
 * methods forward to static ones, which can also be called without an implementer. Each static
 * method finds the InputMethodManager from the view's context and does nothing when the view is
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows, hides or toggles the soft keyboard for a view of the screen. */
public interface KeyboardAction {

    default void showKeyboard(View view) {
        showKeyboard(this, view);
    }

    default void hideKeyboard(View view) {
        hideKeyboard(this, view);
    }

    default void toggleSoftInput(View view) {
        toggleSoftInput(this, view);
    }

    static void showKeyboard(KeyboardAction host, View view) {
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            // Focus comes first, because showSoftInput only acts on a view that has input focus.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static void hideKeyboard(KeyboardAction host, View view) {
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            // Hiding goes by the view's window token, so any attached view of the same window will
            // do.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static void toggleSoftInput(KeyboardAction host, View view) {
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            // Toggling uses the view only to find the manager; the keyboard is flipped for
            // whatever currently has focus.
            manager.toggleSoftInput(0, 0);
        }
    }

    static InputMethodManager inputMethodManager(View view) {
        return view == null ? null
                : (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
