package unnamed;

/**
 * @Description: 转场动画的样式
 */
public enum PageTransition {
    /**
     * 渐隐动画
     */
    ALPHA,
    /**
     * 缩放动画
     */
    SCALE,
    /**
     * 从底部滑动的动画
     */
    SLIDE_FROM_BOTTOM,
    /**
     * 从左边滑动的动画
     */
    SLIDE_FROM_LEFT,
    /**
     * 从右边滑动的动画
     */
    SLIDE_FROM_RIGHT
}
