// Stand-in for the click listener of getActivity's TitleBar (com.hjq.bar.OnTitleBarListener), named as the app's code names it.
package com.hjq.bar;

/**
 * Receives clicks on the three parts of a {@link TitleBar}. Each method does nothing unless
 * overridden, so a listener implements only the parts it cares about.
 */
public interface TitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
