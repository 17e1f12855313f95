package unnamed;

import android.view.View;

/**
 * 下拉头部
 */
public interface RefreshHeader extends RefreshStateListener {

    /**
     * 开始动画
     *
     * @param refreshLayout RefreshLayout
     * @param headHeight    Head 标准高度
     * @param extendHeight  Head 最大扩展高度
     */
    void onRefreshInit(RefreshContainer refreshLayout, int headHeight, int extendHeight);

    void onRefreshStart(RefreshDriver refreshLayout, int headHeight, int extendHeight);

    /**
     * The progress value and the two offsets describe how far the header is pulled relative to its
     * standard and extended heights.
     */
    void onPullProgress(float pullProgress, int headOffsetHeight, int extendOffsetHeight);

    /**
     * Called on every header position change; isDragging tells a finger drag apart from an
     * animated move.
     */
    void onHeaderMoved(boolean isDragging, float percent, int offset, int headHeight, int extendHeight);

    void onRefreshBegin(RefreshContainer layout, int headHeight, int extendHeight);

    /**
     * 结束动画
     *
     * @param layout           RefreshLayout
     * @param success          数据是否成功刷新或加载
     * @return 完成动画所需的时间
     */
    int onRefreshFinished(RefreshContainer layout, boolean success);

    /**
     * Lets the header take the theme colours supplied by the layout.
     */
    void setPrimaryColors(int... colors);

    /**
     * 是否支持水平方向拖动
     */
    boolean supportsHorizontalDrag();

    /**
     * 获取 Head 的真实视图
     */
    View getView();

    /**
     * 获取变换方式
     */
    SpinnerStyle getSpinnerStyle();
}
