/*
 * Plain enum; declaration order fixes the ordinals, with Common at 0.
 */
package unnamed;

/**
 * Mode of the PDF view: reading, editing images, editing text, or annotating.
 */
public enum PdfMode {
    Common, EditImage, EditText, Anno
}
