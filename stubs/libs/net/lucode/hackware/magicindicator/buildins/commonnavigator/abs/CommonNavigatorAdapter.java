// Stand-in for MagicIndicator's navigator adapter (buildins.commonnavigator.abs.CommonNavigatorAdapter).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the titles of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view at index; it must be a View as well as an IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);
}
