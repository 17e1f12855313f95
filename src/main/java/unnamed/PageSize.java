/*
 * Immutable pair of integer width and height; toString gives them as WIDTHxHEIGHT, e.g. 1080x1920.
 */
package unnamed;

/**
 * Integer width and height, e.g. of a view.
 */
public class PageSize {
    private final int width;
    private final int height;

    public PageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
