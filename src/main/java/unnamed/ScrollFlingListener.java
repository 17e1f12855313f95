/*
 * Reports the start and end of scrolls and flings with coordinates, plus velocity for flings.
 */
package unnamed;

public interface ScrollFlingListener{
    void onScrollStart (int x, int y);

    void onFlingStart (int x, int y, float velocity, boolean flag);

    void onScrollEnd (int x, int y);

    void onFlingEnd (int x, int y, float velocity, boolean flag);
}
