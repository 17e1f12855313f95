// Stand-in for ZFileManager's helper functions (com.kathline.library.content.ZFileContent).
package com.kathline.library.content;

import android.content.Context;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Entry points of the file manager: its helper, its current configuration, refresh set-up. */
public final class ZFileContent {

    private ZFileContent() {
    }

    public static ZFileManageHelp getZFileHelp() {
        return ZFileManageHelp.INSTANCE;
    }

    /** The configuration last set through getZFileHelp().setConfiguration(...). */
    public static ZFileConfiguration getZFileConfig() {
        return ZFileManageHelp.INSTANCE.getConfiguration();
    }

    /**
     * Sets up a pull-to-refresh layout: spinner in the theme's accent colour, and the listener
     * that reloads.
     */
    public static void property(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        Context context = layout.getContext();
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            layout.setColorSchemeColors(value.data);
        }
        layout.setOnRefreshListener(listener);
    }
}
