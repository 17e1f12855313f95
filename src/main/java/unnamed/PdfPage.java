/*
 * Plain enum; NONE comes first, so its ordinal is 0.
 */
package unnamed;

/**
 * Where a page is aligned in the view when snapping.
 */
public enum PdfPage {
    NONE, START, CENTER, END
}
