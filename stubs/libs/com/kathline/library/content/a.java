// Stand-in for ZFileManager's shrunk helper functions (com.kathline.library.content.a, the ZFileContent file facade), carrying the names the app's code calls.
package com.kathline.library.content;

import android.content.Context;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Entry points of the file manager: its helper, its current configuration, refresh set-up. */
public final class a {

    private a() {
    }

    /** getZFileHelp. */
    public static ZFileManageHelp r() {
        return ZFileManageHelp.INSTANCE;
    }

    /** getZFileConfig: the configuration last set through r().l(...). */
    public static ZFileConfiguration q() {
        return ZFileManageHelp.INSTANCE.getConfiguration();
    }

    /**
     * Sets up a pull-to-refresh layout: spinner in the theme's accent colour, and the listener
     * that reloads.
     */
    public static void s(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        Context context = layout.getContext();
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            layout.setColorSchemeColors(value.data);
        }
        layout.setOnRefreshListener(listener);
    }
}
