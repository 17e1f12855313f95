/*
 * Binds a DocumentRecord's six fields to one prepared INSERT through Room's insertion adapter and
 * runs it inside a transaction on the given RoomDatabase.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the Document table. The insert runs inside a transaction that commits only if the
 * statement completes.
 */
public final class DocumentDaoImpl implements DocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentRecord> __insertionAdapterOfDocumentRecord;

  public DocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentRecord = new EntityInsertionAdapter<DocumentRecord>(__db) {
      // OR ABORT makes a constraint conflict, such as a duplicate documentId, fail the statement
      // and throw.
      @Override
      public String createQuery() {
        // A documentId of 0 becomes NULL, so the database assigns the next key.
        return "INSERT OR ABORT INTO `Document` (`documentId`,`name`,`category`,`path`,`pageCount`,`scanned`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentRecord value) {
        // Bind indexes 1 to 6 follow the column order of the INSERT above.
        stmt.bindLong(1, value.getDocumentId());
        // Name, path and date may be null here and are bound as SQL NULL; type and pageCount are
        // primitive ints and are always bound.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // getType goes to the category column and getDate to scanned, matching the column names in
        // the query.
        stmt.bindLong(3, value.getType());
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        stmt.bindLong(5, value.getPageCount());
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DocumentRecord document) {
    // Room throws here when called inside a suspending transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentRecord.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
