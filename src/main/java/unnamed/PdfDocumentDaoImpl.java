/*
 * Supplies the DAO's converter classes; the list is always empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Implementation side of PdfDocumentDao, which declares no queries; only its converter list is
 * used, by PDFDocumentDatabase_Impl.
 */
public final class PdfDocumentDaoImpl implements PdfDocumentDao {

  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is immutable, so callers cannot add to it.
    return Collections.emptyList();
  }
}
