/*
 * A name is checked one character at a time and rejected at the first bad one. An empty name
 * passes, and a null name throws.
 */
package unnamed;

/** Checks on names the user types for files and folders. */
public final class StringChecker {

    /** Characters a file or folder name may not hold on Android's file systems. */
    private static final String ILLEGAL_CHARS = "\\/:*?\"<>|";

    private StringChecker() {
    }

    /** True when the name holds a character that is not allowed, or a control character. */
    public static boolean isIllegal(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Below 0x20 covers tab and line breaks, and 0x7f is the delete control. For "a:b" the
            // check stops at ':'.
            if (c < 0x20 || c == 0x7f || ILLEGAL_CHARS.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
