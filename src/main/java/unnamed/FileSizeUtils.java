/*
 * Formats a byte count in B, KB, MB or GB, with one decimal above bytes.
 */
package unnamed;

import java.util.Locale;

/** File sizes as short readable text. */
public final class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private FileSizeUtils() {
    }

    /** For example 512 gives "512 B" and 1258291 gives "1.2 MB". */
    public static String formatSize(long size) {
        double value = size;
        int unit = 0;
        // Division stops at GB, so 5 TB reads "5120.0 GB", while 1023 stays "1023 B".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
