package unnamed;

import androidx.room.Dao;

/**
 * The database's fourth DAO. The database has no getter for it and no caller uses it; it stands
 * only in PDFDocumentDatabase_Impl's type-converter map. Its name is inferred from
 * ImageToPDFActivity's pdfDocumentDao() call, which this database does not offer.
 */
@Dao
public interface PdfDocumentDao {
}
