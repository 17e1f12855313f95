/*
 * Maps font face names to one of three families by matching substrings, then builds and reads back
 * style keys. lookupFontIndex feeds buildFontKey, and toStaFontString turns buildFontKey's result
 * into a standard PDF font name. The FAMILIES rows and the STANDARD entries must stay in the same
 * order, because one index addresses both.
 */
package unnamed;

import java.util.Locale;

/**
 * The font families text can be written in, matched by name, and the PDF standard font that
 * stands for each (with bold and italic).
 */
public final class FontLookup {
    /**
     * Family names as they appear in font names and font file names.
     */
    private static final String[][] FAMILIES = {
            {"arial", "helvetica", "sans"},
            {"times", "serif", "roman"},
            {"courier", "mono"},
    };
    /**
     * Index-aligned with FAMILIES: STANDARD[i] is the name used for family i.
     */
    private static final String[] STANDARD = {"Helvetica", "Times", "Courier"};
    /** The families text is written in, as the font panel lists them. */
    public static final String[] fontsDefault = STANDARD;
    /** The fourteen standard PDF fonts. */
    public static final String[] fontsMode2 = {"Helvetica", "Helvetica-Bold", "Helvetica-Oblique",
            "Helvetica-BoldOblique", "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic", "Courier",
            "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique", "Symbol", "ZapfDingbats"};

    private FontLookup() {
    }

    /**
     * Index of the family the font's face name belongs to, -1 when none.
     */
    public static int lookupFontIndex(PdfFontInfo info) {
        // A null info or null face name gives an empty string, which contains no alias, so the
        // result is -1.
        String name = info == null || info.getFaceName() == null ? "" : info.getFaceName().toLowerCase(Locale.ROOT);
        for (int i = 0; i < FAMILIES.length; i++) {
            for (String alias : FAMILIES[i]) {
                // The match is a plain substring test, tried family by family in array order, so
                // the first family with any alias in the name wins; e.g. "Arial Mono" gives 0
                // because "arial" is tried before "mono".
                if (name.contains(alias)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The family's name as used in font file names.
     */
    public static String fontNameByIndex(int index) {
        return index >= 0 && index < FAMILIES.length ? FAMILIES[index][0] : "";
    }

    /**
     * Family, bold and italic of a font as one key, e.g. "Times-BoldItalic".
     */
    public static String buildFontKey(String faceName, PdfFontInfo info) {
        PdfFontInfo probe = new PdfFontInfo();
        probe.setFaceName(faceName);
        // An unknown face falls back to family 0, Helvetica, instead of -1.
        int index = Math.max(0, lookupFontIndex(probe));
        boolean bold = info != null && info.getCaretBold() > 0;
        boolean italic = info != null && info.getCaretItalic() > 0;
        // Bold comes before Italic, so both together give "BoldItalic"; neither gives an empty
        // style and no dash.
        String style = (bold ? "Bold" : "") + (italic ? "Italic" : "");
        return STANDARD[index] + (style.isEmpty() ? "" : "-" + style);
    }

    /**
     * The PDF standard font for a key of buildFontKey, e.g. "Times-BoldItalic" or
     * "Helvetica-Oblique".
     */
    public static String toStaFontString(String key) {
        // A null or empty key falls back to the default standard font.
        if (key == null || key.isEmpty()) {
            return "Helvetica";
        }
        int dash = key.indexOf('-');
        String family = dash < 0 ? key : key.substring(0, dash);
        String style = dash < 0 ? "" : key.substring(dash + 1);
        if (style.isEmpty()) {
            // Plain Times is named Times-Roman among the standard fonts, while the other families
            // are used bare, e.g. "Courier".
            return "Times".equals(family) ? "Times-Roman" : family;
        }
        if (!"Times".equals(family)) {
            // Only Times uses Italic; Helvetica and Courier use Oblique, so "Courier-BoldItalic"
            // becomes "Courier-BoldOblique".
            style = style.replace("Italic", "Oblique");
        }
        return family + "-" + style;
    }
}
