/*
 * Holds the resource ids a colour swatch is drawn from; only colorRes can change after
 * construction, which lets the custom swatch keep the colour the user picked.
 */
package unnamed;

/**
 * One swatch of a colour row: its background, its colour (a colour resource; the custom swatch at
 * the end of a row keeps the picked colour value itself), its icon and the colour of its ring
 * (-1 marks the custom swatch that opens the colour picker).
 */
public class ColorItem {
    private final int iconRes;
    private int colorRes;
    private final int backgroundRes;
    private final int outerColorRes;
    /** The PdfColor code of a reading-colour swatch (PDFViewSetting); 0 for the other rows. */
    private int code;

    public ColorItem(int backgroundRes, int colorRes, int iconRes, int outerColorRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.backgroundRes = backgroundRes;
        this.outerColorRes = outerColorRes;
    }

    /**
     * Chains to the four-argument constructor first, then sets code; the other constructors leave
     * it 0.
     */
    public ColorItem(int backgroundRes, int colorRes, int iconRes, int outerColorRes, int code) {
        this(backgroundRes, colorRes, iconRes, outerColorRes);
        this.code = code;
    }

    /**
     * Short form: the background doubles as the icon, the ring colour is 0 and code stays 0.
     */
    public ColorItem(int backgroundRes, int colorRes) {
        this(backgroundRes, colorRes, backgroundRes, 0);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * Called for the custom swatch, so colorRes then holds a colour value rather than a resource
     * id.
     */
    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getOuterColorRes() {
        return outerColorRes;
    }

    public int getCode() {
        return code;
    }
}
