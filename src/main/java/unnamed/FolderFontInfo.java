/*
 * Holds metadata about one font: charset, style values, names, file path and two long handles.
 * Values are set field by field through setters, read back through getters, and all printed by
 * toString for logging.
 */
package unnamed;

public class FolderFontInfo {
    /**
     * Stays 0 until setFontInstance is called; no other code here changes it.
     */
    private long fontInstance = 0L;
    private long fontId = 0L;
    /**
     * These int values are stored exactly as passed to the setters, with no range check or
     * conversion to boolean.
     */
    private int charset;
    private int italic;
    private int bold;
    private int fixedWidth;
    private int vertical;

    //族名
    private String familyName;
    //字体名
    private String faceName;
    //全名
    private String fullName;
    //文件路径
    private String path;

    public int getBold() {
        return bold;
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

    public String getFullName() {
        return fullName;
    }

    public long getFontInstance() {
        return fontInstance;
    }

    public int getItalic() {
        return italic;
    }

    public String getPath() {
        return path;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setCharset(int charset) {
        this.charset = charset;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFixedWidth(int fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public void setFontInstance(long fontInstance) {
        this.fontInstance = fontInstance;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    /**
     * The text lists every field except fontId and fullName, and string fields are shown in single
     * quotes, so a null name prints as 'null'.
     */
    public String toString() {
        return "PdfFolderFont{" +
                "fontInstance=" + fontInstance +
                ", charset=" + charset +
                ", italic=" + italic +
                ", bold=" + bold +
                ", fixedWidth=" + fixedWidth +
                ", vertical=" + vertical +
                ", familyName='" + familyName + '\'' +
                ", faceName='" + faceName + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
