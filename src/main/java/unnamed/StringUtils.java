/*
 * Both helpers accept null without throwing.
 */
package unnamed;

/** Small checks and conversions of text. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The number in the text, or the fallback when it is not one. */
    public static long parseLong(String text, long fallback) {
        // Long.parseLong rejects null, spaces and decimals with NumberFormatException. So "12"
        // gives 12, while null, " 12" or "1.5" give the fallback.
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
