/*
 * Stores and reads RecentFile rows in the recentfile table of a RoomDatabase. Writes go through
 * statement adapters or shared statements built once in the constructor: values are bound to
 * numbered placeholders, then the work runs inside a beginTransaction, setTransactionSuccessful,
 * endTransaction block so a thrown exception leaves nothing committed. The single-row read runs on
 * the calling thread, while list reads return RxRoom Flowables that rerun their query whenever the
 * recentfile table changes. Every read copies the same eleven columns into a new RecentFile,
 * turning SQL NULL into null strings and the stored 0/1 flag into a boolean.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentFileDaoImpl implements RecentFileDao {
  /**
   * Database that owns every adapter, shared statement and transaction in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentFile> __insertionAdapterOfRecentFile;

  private final EntityDeletionOrUpdateAdapter<RecentFile> __deletionAdapterOfRecentFile;

  private final EntityDeletionOrUpdateAdapter<RecentFile> __updateAdapterOfRecentFile;

  /**
   * Shared statements are compiled once and reused: each call acquires one, binds it, executes it
   * and releases it in a finally block so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileNameAndPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public RecentFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentFile = new EntityInsertionAdapter<RecentFile>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
        // nullif turns a documentId of 0 into NULL, so a RecentFile with documentId 0 is inserted
        // with NULL in that column.
        return "INSERT OR REPLACE INTO `RecentFile` (`documentId`,`file_thumbnail`,`file_name`,`time`,`file_path`,`file_size`,`file_status`,`file_page`,`file_zoom`,`file_offset`,`is_open_encrypt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFile value) {
        // Placeholder numbers follow the column list in the query: 1 is documentId through 11 is
        // is_open_encrypt; reordering either side moves values into the wrong columns.
        stmt.bindLong(1, value.getDocumentId());
        // Nullable string fields are written as SQL NULL when null; numeric fields are bound
        // directly.
        if (value.getThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSize());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getPage());
        stmt.bindLong(9, value.getZoom());
        stmt.bindLong(10, value.getOffset());
        final int _tmp;
        // The boolean is stored as 1 or 0, and every read turns it back with != 0.
        _tmp = value.isOpenEncrypt() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfRecentFile = new EntityDeletionOrUpdateAdapter<RecentFile>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on documentId, so the other fields of the passed object play no
        // part.
        return "DELETE FROM `RecentFile` WHERE `documentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFile value) {
        stmt.bindLong(1, value.getDocumentId());
      }
    };
    this.__updateAdapterOfRecentFile = new EntityDeletionOrUpdateAdapter<RecentFile>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose documentId equals placeholder 12; OR REPLACE
        // resolves a unique-key conflict caused by the new values by replacing the conflicting
        // row.
        return "UPDATE OR REPLACE `RecentFile` SET `documentId` = ?,`file_thumbnail` = ?,`file_name` = ?,`time` = ?,`file_path` = ?,`file_size` = ?,`file_status` = ?,`file_page` = ?,`file_zoom` = ?,`file_offset` = ?,`is_open_encrypt` = ? WHERE `documentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFile value) {
        stmt.bindLong(1, value.getDocumentId());
        if (value.getThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSize());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getPage());
        stmt.bindLong(9, value.getZoom());
        stmt.bindLong(10, value.getOffset());
        final int _tmp;
        _tmp = value.isOpenEncrypt() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Placeholder 12 is the WHERE key; it gets the same documentId as placeholder 1, so the
        // row keeps its id.
        stmt.bindLong(12, value.getDocumentId());
      }
    };
    this.__preparedStmtOfUpdateFileNameAndPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose file_path equals the old path gets the new name and path, not just the
        // first one.
        final String _query = "UPDATE recentfile SET file_name = ?, file_path = ? WHERE file_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with exactly this path.
        final String _query = "DELETE FROM recentfile WHERE file_path = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, as every column binds directly as a long or string with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RecentFile file) {
    // Throws if a suspending transaction is active, since this method uses blocking calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if insert did not throw; endTransaction in
      // finally then commits, or rolls back after an exception.
      __insertionAdapterOfRecentFile.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    // The finally block releases this statement even when the delete fails, so later calls can
    // reuse it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path binds SQL NULL; file_path = NULL is never true, so nothing is deleted.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RecentFile>> findByNameLike(final String name) {
    // For name "report" the pattern becomes %&report%: the & escape makes the first character r
    // literal, the surrounding % allow any text before and after, and SQLite LIKE ignores ASCII
    // case. Rows come newest time first. A null name makes the whole pattern NULL, so no rows
    // match.
    final String _sql = "SELECT * FROM recentfile WHERE file_name LIKE '%' || '&' || ? || '%' escape '&' ORDER BY time DESC";
    // The pooled query holds one argument and must outlive every rerun of the Flowable, so it is
    // released in finalize, not after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // RxRoom reruns call each time the recentfile table is invalidated and emits the fresh list;
    // false means the query does not run in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"recentfile"}, new Callable<List<RecentFile>>() {
      @Override
      public List<RecentFile> call() throws Exception {
        // The cursor is read directly, without a cancellation signal, and closed in finally after
        // every run, including one that throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter here.
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndex(_cursor, "documentId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(_cursor, "file_thumbnail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "file_name");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "file_path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "file_status");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndex(_cursor, "file_page");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndex(_cursor, "file_zoom");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "file_offset");
          final int _cursorIndexOfOpenEncrypt = CursorUtil.getColumnIndex(_cursor, "is_open_encrypt");
          // Sized to the row count so the list never grows while filling; an empty table yields an
          // empty list, not null.
          final List<RecentFile> _result = new ArrayList<RecentFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentFile _item;
            _item = new RecentFile();
            _item.setDocumentId(_cursor.getInt(_cursorIndexOfDocumentId));
            final String _tmpThumbnail;
            // Each nullable string column is checked with isNull first, so a NULL column gives a
            // null field.
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setPage(_cursor.getInt(_cursorIndexOfPage));
            _item.setZoom(_cursor.getInt(_cursorIndexOfZoom));
            _item.setOffset(_cursor.getInt(_cursorIndexOfOffset));
            // Any nonzero value reads as true, matching the 1 or 0 written by the adapters.
            _item.setOpenEncrypt(_cursor.getInt(_cursorIndexOfOpenEncrypt) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when this callable is garbage-collected, because the Flowable may rerun the
        // query at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public void updateFileNameAndPath(final String originPath, final String name, final String newPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNameAndPath.acquire();
    // Bind order follows the SQL, not the method's parameters: name goes to 1, newPath to 2 and
    // originPath, the WHERE value, to 3. For example, originPath "a/x.pdf", name "y.pdf", newPath
    // "b/y.pdf" binds "y.pdf", "b/y.pdf", "a/x.pdf".
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex = 3;
    if (originPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originPath);
    }
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error; the row count returned here is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileNameAndPath.release(_stmt);
    }
  }

  @Override
  public RecentFile get(final String path) {
    // Returns the first row whose file_path equals path, or null when none matches; a null path
    // never matches, so it gives null.
    final String _sql = "SELECT * FROM recentfile WHERE file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // The query then runs synchronously on the caller's thread, unlike the Flowable reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndex(_cursor, "documentId");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(_cursor, "file_thumbnail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "file_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "file_path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "file_status");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndex(_cursor, "file_page");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndex(_cursor, "file_zoom");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "file_offset");
      final int _cursorIndexOfOpenEncrypt = CursorUtil.getColumnIndex(_cursor, "is_open_encrypt");
      final RecentFile _result;
      // Only the first row is read even if several rows share the path.
      if(_cursor.moveToFirst()) {
        _result = new RecentFile();
        _result.setDocumentId(_cursor.getInt(_cursorIndexOfDocumentId));
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        _result.setSize(_tmpSize);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setPage(_cursor.getInt(_cursorIndexOfPage));
        _result.setZoom(_cursor.getInt(_cursorIndexOfZoom));
        _result.setOffset(_cursor.getInt(_cursorIndexOfOffset));
        _result.setOpenEncrypt(_cursor.getInt(_cursorIndexOfOpenEncrypt) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query returns its pooled statement as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<RecentFile>> getAll() {
    // No arguments, hence 0 in acquire; every row is returned newest time first.
    final String _sql = "SELECT * FROM recentfile ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same mapping and rerun rule as findByNameLike, without a filter.
    return RxRoom.createFlowable(__db, false, new String[]{"recentfile"}, new Callable<List<RecentFile>>() {
      @Override
      public List<RecentFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndex(_cursor, "documentId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(_cursor, "file_thumbnail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "file_name");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "file_path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "file_status");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndex(_cursor, "file_page");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndex(_cursor, "file_zoom");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "file_offset");
          final int _cursorIndexOfOpenEncrypt = CursorUtil.getColumnIndex(_cursor, "is_open_encrypt");
          final List<RecentFile> _result = new ArrayList<RecentFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentFile _item;
            _item = new RecentFile();
            _item.setDocumentId(_cursor.getInt(_cursorIndexOfDocumentId));
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setPage(_cursor.getInt(_cursorIndexOfPage));
            _item.setZoom(_cursor.getInt(_cursorIndexOfZoom));
            _item.setOffset(_cursor.getInt(_cursorIndexOfOffset));
            _item.setOpenEncrypt(_cursor.getInt(_cursorIndexOfOpenEncrypt) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
