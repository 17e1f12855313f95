/*
 * Room interface whose only call stores one DocumentRecord as a new row.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;

/**
 * Writes rows of the Document table (PDFs made from scanned images); DocumentDaoImpl implements it.
 */
@Dao
public interface DocumentDao {

    @Insert
    void insert(DocumentRecord document);
}
