/*
 * Holds user-facing text constants for places that pass a String rather than a resource id; the
 * class cannot be instantiated.
 */
package unnamed;

/** Fixed messages shown to the user where the code passes text rather than a string resource. */
public final class Messages {

    /** A folder or file path that is missing. */
    public static final String INVALID_PATH = "Invalid path";

    private Messages() {
    }
}
