/*
 * Holds a count, a list of rectangles that each carry a depth value, and a selected position that
 * starts unset.
 */
package unnamed;

import java.util.List;

public class GridData {
    /**
     * Set by the constructor on its own, not derived from items.size(), so the two can differ.
     */
    public int total;
    public List<Bounds> items;

    /**
     * Starts at -1, outside any list index, until a caller assigns it.
     */
    public int selectedIndex = -1;

    public GridData(int total, List<Bounds> items) {
        this.total = total;
        this.items = items;
    }

    public static class Bounds {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int depth;

        public Bounds(int left, int top, int right, int bottom, int depth) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.depth = depth;
        }
    }
}
