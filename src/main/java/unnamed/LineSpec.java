/*
 * Pairs a line's text with left and right float bounds and matches other text against it ignoring
 * case, also accepting a match when the stored text ends in a carriage return.
 */
package unnamed;

public class LineSpec {
    public final float left;
    public final float right;
    private final String text;

    public LineSpec(String text, float left, float right) {
        this.text = text;
        this.right = right;
        this.left = left;
    }

    public boolean matchesLine(String anotherText)
    {
        if (text.equalsIgnoreCase(anotherText))
            return true;

        if (text.endsWith("\r"))
        {
            String textTuncated = text.substring(0, text.length() -1);
            return textTuncated.equalsIgnoreCase(anotherText);
        }

        return false;
    }
}
