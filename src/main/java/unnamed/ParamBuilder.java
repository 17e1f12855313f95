/*
 * Builds a two-part event label by joining both strings with a single comma between them.
 */
package unnamed;

/**
 * The label of a tracked event made of two parts ("view_mode", "Highlight"): both joined by a
 * comma; NoteHelper splits them again.
 */
public final class ParamBuilder {
    private ParamBuilder() {
    }

    public static String of(String first, String second) {
        return first + "," + second;
    }
}
