/*
 * Immutable float width and height pair with exact value equality and a truncating conversion to
 * the integer PageSize.
 */
package unnamed;

/**
 * Float-based width and height; {@link #toIntSize()} converts it to an integer size.
 */
public class PageSize2 {

    private final float width;

    private final float height;

    public PageSize2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    /**
     * The casts truncate toward zero, so 612.9 x 791.5 becomes 612 x 791.
     */
    public PageSize toIntSize() {
        return new PageSize((int) width, (int) height);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        if (this == other)
            return true;
        if (other instanceof PageSize2) {
            PageSize2 otherSize = (PageSize2) other;
            // Exact float comparison, so sizes that differ by any rounding are unequal.
            return width == otherSize.width && height == otherSize.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the raw float bit patterns, so a square size such as 100x100 hashes to 0, and a
        // size and its swap hash alike.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
