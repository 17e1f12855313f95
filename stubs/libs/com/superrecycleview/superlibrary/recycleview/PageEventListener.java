// Stand-in for the scroll-speed listener of SuperRecycleView's SuperRecyclerView (setOnScrollSpeedListener), named as the app's code names it.
package com.superrecycleview.superlibrary.recycleview;

/**
 * Told how fast a {@link SuperRecyclerView} is scrolling: {@link #onPageStart()} when it moves
 * slowly, {@link #onPageReset()} when it moves fast and {@link #onPageStop()} when it comes to
 * rest. Each is called once per change, not on every frame.
 */
public abstract class PageEventListener {

    public abstract void onPageStart();

    public abstract void onPageStop();

    public abstract void onPageReset();
}
