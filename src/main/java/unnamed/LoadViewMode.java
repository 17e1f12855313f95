/*
 * Four layout modes, each combining a scroll direction with either continuous or single-page
 * paging.
 */
package unnamed;

/**
 * How pages are laid out and scrolled: vertically or horizontally, continuously or one page at a time.
 */
public enum LoadViewMode {
    VERTICAL_CONT, VERTICAL_SINGLE, HORIZONTAL_CONT, HORIZONTAL_SINGLE
}
