/*
 * Holds text styling values, with -1 meaning unset for font size, gravity and max lines. Only bold
 * has a setter here, and it returns this so that calls can be chained. getUnitType maps the
 * SizeUnit value to a TypedValue unit constant. DP is the initial unit, and a null unit also falls
 * back to dip.
 */
package unnamed;

import android.util.TypedValue;

public class TextInfo {
    private int fontSize = -1;
    private int gravity = -1;
    private int fontColor = 1;
    private boolean bold = false;
    private int maxLines = -1;
    private boolean showEllipsis = false;
    private SizeUnit unit = SizeUnit.DP;

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * PX maps to pixels, DP to dip and SP to scaled pixels; null or any other value yields dip.
     */
    public int getUnitType(){
        if (unit == null) {
            return TypedValue.COMPLEX_UNIT_DIP;//默认为dp
        }
        switch (unit) {
            case PX:
                return TypedValue.COMPLEX_UNIT_PX;
            case DP:
                return TypedValue.COMPLEX_UNIT_DIP;
            case SP:
                return TypedValue.COMPLEX_UNIT_SP;
            default:
                return TypedValue.COMPLEX_UNIT_DIP;
        }
    }

    public int getGravity() {
        return gravity;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isShowEllipsis() {
        return showEllipsis;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    /**
     * Leaves the unit out of the string.
     */
    @Override
    public String toString() {
        return "TextInfo{" +
                "fontSize=" + fontSize +
                ", gravity=" + gravity +
                ", fontColor=" + fontColor +
                ", bold=" + bold +
                ", maxLines=" + maxLines +
                ", showEllipsis=" + showEllipsis +
                '}';
    }

    public enum SizeUnit {
        DP, PX, SP,
    }
}
