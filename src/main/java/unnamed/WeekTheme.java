/*
 * Supplies fixed colours for the calendar picker through read-only accessors; every instance holds
 * the same values and nothing can change them.
 */
package unnamed;

/**
 * Colours of the calendar picker: the weekday header, the month background and its row dividers,
 * and the day cells by state (normal, selected on the start/end marks, outside the valid range).
 */
public class WeekTheme {
    /**
     * These are literal ARGB colour ints, all fully opaque, unlike the resource ids ToolItem
     * holds, so they can go straight to a Paint or setBackgroundColor without resolving.
     */
    private final int weekBackgroundColor = 0xFFF2F4F7;
    private final int monthBackgroundColor = 0xFFFFFFFF;
    private final int monthDividerColor = 0xFFE3E5E8;
    private final int dayNormalTextColor = 0xFF222222;
    private final int dayNormalBackgroundColor = 0xFFFFFFFF;
    /**
     * Selected days get only a text colour here; no selected background is defined.
     */
    private final int daySelectTextColor = 0xFFFFFFFF;
    private final int dayInvalidTextColor = 0xFFB8BCC2;
    private final int dayInvalidBackgroundColor = 0xFFF5F5F5;

    public int weekBackgroundColor() {
        return weekBackgroundColor;
    }

    public int monthBackgroundColor() {
        return monthBackgroundColor;
    }

    public int monthDividerColor() {
        return monthDividerColor;
    }

    public int dayNormalTextColor() {
        return dayNormalTextColor;
    }

    public int dayNormalBackgroundColor() {
        return dayNormalBackgroundColor;
    }

    public int daySelectTextColor() {
        return daySelectTextColor;
    }

    public int dayInvalidTextColor() {
        return dayInvalidTextColor;
    }

    public int dayInvalidBackgroundColor() {
        return dayInvalidBackgroundColor;
    }
}
