package unnamed;

/**
 * Callbacks for page selection, scroll progress and scroll state.
 */
public interface PageChangeListener {
    /**
     * 页面改变
     * @param page 页面
     * */
    void onPageSelected(int page);

    /**
     * 页面滚动时
     * @param page 页面
     * @param offset 偏移量
     * @param offsetPixels 偏移像素
     * */
    void onPageScrolled(int page, float offset, int offsetPixels);

    /**
     * 滑动状态改变时
     * @param state 状态
     * */
    void onPageScrollStateChanged(int state);

    /**
     * Called when a scroll begins and ends.
     */
    void onScrollStart();
    void onScrollEnd();
}
