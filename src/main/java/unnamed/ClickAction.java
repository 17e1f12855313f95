/*
 * setOnClickListener makes this object the click listener of every view given, replacing earlier
 * ones. The default onClick leaves each click unhandled until an implementing screen overrides it.
 */
package unnamed;

import android.view.View;

/**
 * Click handling of a screen: it listens to the views it registers and gets their clicks in
 * onClick. onClick(host, view) runs the default handling, which ignores the click.
 */
public interface ClickAction extends View.OnClickListener {

    @Override
    default void onClick(View view) {
    }

    default void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    static void onClick(ClickAction host, View view) {
    }
}
