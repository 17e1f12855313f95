package unnamed;

/** A PDF file (.pdf). */
public class PdfFileType extends FileType {
}
