/*
 * Four callbacks: offsets in x and y, the page with its fractional offset, and start and end.
 */
package unnamed;

/**
 * Told while the PDF view scrolls: offset changes, the page and position, start and end.
 */
public interface ScrollCallback {
    void onScrollChanged(float offsetX, float offsetY);

    void onPageScrolled(int page, float positionOffset);

    void onScrollStart();

    void onScrollEnd();
}
