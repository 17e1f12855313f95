/*
 * Holds only static members: the swatch list, one intent extra key under several names, and
 * volatile flags, so a flag written on one thread is seen by the next read on any other.
 */
package unnamed;

/**
 * The colour swatches of the colour pickers (twelve to a row), the intent extra that has the reader
 * only close itself on exit instead of going back to the home screen, and flags other screens
 * read to know a document or the file lists changed.
 */
public final class ColorPalette {
    /**
     * Twenty-four hex colour strings, which make two rows of twelve.
     */
    public static final String[] COLORS = {
            "#000000", "#5F6368", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#FFEB3B", "#FF9800",
            "#795548", "#9E9E9E", "#FFCDD2", "#F8BBD0", "#E1BEE7", "#C5CAE9",
            "#BBDEFB", "#B2EBF2", "#C8E6C9", "#FFF9C4", "#FFE0B2", "#D7CCC8"};

    /** Boolean extra of the reader's intent: on exit only finish, don't open the home screen. */
    public static final String EXTRA_FINISH_ONLY = "FINISH_ONLY";
    /** The same extra, as the screens that open a file they made name it. */
    public static final String EXTRA_OPEN_PDF = EXTRA_FINISH_ONLY;
    /**
     * All of these aliases are the same key, so an intent carrying any one of them is read under
     * any other name.
     */
    public static final String EXTRA_OPEN_FLAG = EXTRA_FINISH_ONLY;
    public static final String EXTRA_FROM_SOURCE = EXTRA_FINISH_ONLY;
    public static final String EXTRA_IS_NEW = EXTRA_FINISH_ONLY;

    /** A document was saved or changed in the reader. */
    public static volatile boolean documentChanged;
    /** Files were made by merging. */
    public static volatile boolean dataChanged;
    /** Files were made by splitting. */
    public static volatile boolean needRefresh;
    /** The split success dialog was shown. */
    public static volatile boolean successDialogShown;

    private ColorPalette() {
    }
}
