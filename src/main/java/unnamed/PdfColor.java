/*
 * Reading backgrounds with fixed integer codes, turned back into colours by lookupByCode.
 */
package unnamed;

/**
 * Reading background of the PDF view, stored by its code.
 */
public enum PdfColor {
    NORMAL(0), BLACK(1), GREEN(2), GREY(3), LIGHTYellow(4), ALMONDYellow(5), BLUE(6);

    private final int code;

    PdfColor(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The colour with this code; NORMAL for an unknown code.
     */
    public static PdfColor lookupByCode(int code) {
        // Linear scan over the seven values; a code such as 9 matches none and falls through to
        // NORMAL.
        for (PdfColor color : values()) {
            if (color.code == code) {
                return color;
            }
        }
        return NORMAL;
    }
}
