/*
 * Mutable holder of one font's attributes, starting from black, size 12 and zeroed flags. Most
 * fields have both a getter and a setter. flag, embedded, italic, bold and vertical have setters
 * only, so toString is their sole reader here.
 */
package unnamed;

import android.graphics.Color;

/**
 * PDF 字体信息
 * */
public class PdfFontInfo {
    /**
     * Stays 0 until setFontInstance stores a value.
     */
    private long fontInstance = 0;
    private int fontType = 0;
    /**
     * An ARGB colour value, not a resource id; the default is opaque black.
     */
    private int fontColor = Color.BLACK;
    /**
     * A float, default 12, stored and returned as given, with no unit conversion.
     */
    private float fontSize = 12;
    private int flag = 0;
    private int embedded = 0;
    private int charset = 0;
    private int italic = 0;
    private int bold = 0;
    private int vertical = 0;
    private String familyName = "";
    private String baseFontName = "";
    private String faceName = "";
    private int caretItalic = 0;
    private int caretBold = 0;

    public String getBaseFontName() {
        return baseFontName;
    }

    public int getCaretBold() {
        return caretBold;
    }

    public int getCaretItalic() {
        return caretItalic;
    }

    public int getCharset() {
        return charset;
    }

    public String getFaceName() {
        return faceName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFontColor() {
        return fontColor;
    }

    public long getFontInstance() {
        return fontInstance;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getFontType() {
        return fontType;
    }

    public void setBaseFontName(String baseFontName) {
        this.baseFontName = baseFontName;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setCaretBold(int caretBold) {
        this.caretBold = caretBold;
    }

    public void setCaretItalic(int caretItalic) {
        this.caretItalic = caretItalic;
    }

    public void setCharset(int charset) {
        this.charset = charset;
    }

    public void setEmbedded(int embedded) {
        this.embedded = embedded;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontInstance(long fontInstance) {
        this.fontInstance = fontInstance;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setItalic(int italic) {
        this.italic = italic;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    @Override
    public String toString() {
        // Labels itself PDFFont and lists every field, quoting the three name strings; the caret
        // fields print as CaretItalic and CaretBold.
        return "PDFFont{" +
                "fontInstance=" + fontInstance +
                ", fontType=" + fontType +
                ", fontColor=" + fontColor +
                ", fontSize=" + fontSize +
                ", flag=" + flag +
                ", embedded=" + embedded +
                ", charset=" + charset +
                ", italic=" + italic +
                ", bold=" + bold +
                ", vertical=" + vertical +
                ", familyName='" + familyName + '\'' +
                ", baseFontName='" + baseFontName + '\'' +
                ", faceName='" + faceName + '\'' +
                ", CaretItalic=" + caretItalic +
                ", CaretBold=" + caretBold +
                '}';
    }
}
