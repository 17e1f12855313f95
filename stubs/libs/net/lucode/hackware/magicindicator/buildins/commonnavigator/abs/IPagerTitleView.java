// Stand-in for MagicIndicator's tab title interface (buildins.commonnavigator.abs.IPagerTitleView).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title driven by CommonNavigator. While the pager scrolls, the title being scrolled to
 * gets onEnter and the one being left gets onLeave, with 0..1 progress; when a page is
 * settled the selected title gets onSelected and every other title gets onDeselected.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
