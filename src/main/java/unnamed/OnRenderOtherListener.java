/*
 * Declares a single-method callback that receives the index of the page whose rendering has just
 * finished.
 */
package unnamed;

/**
 * Told when a page was rendered again, by tools that draw over it until then.
 */
public interface OnRenderOtherListener {
    void onRenderedComplete(int pageIndex);
}
