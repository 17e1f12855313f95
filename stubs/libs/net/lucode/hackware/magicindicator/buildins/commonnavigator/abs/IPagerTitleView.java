// Stand-in for MagicIndicator's tab title interface (buildins.commonnavigator.abs.IPagerTitleView), with the shrunk method names the app's title views override.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title driven by CommonNavigator. While the pager scrolls, the title being scrolled to
 * gets b (enter) and the one being left gets d (leave), with 0..1 progress; when a page is
 * settled the selected title gets a and every other title gets c.
 */
public interface IPagerTitleView {

    /** onSelected. */
    void a(int index, int totalCount);

    /** onEnter. */
    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** onDeselected. */
    void c(int index, int totalCount);

    /** onLeave. */
    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
