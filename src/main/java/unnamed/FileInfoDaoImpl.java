/*
 * Runs the bookmark queries against the Room database. saveBookmark writes through a prepared
 * INSERT OR REPLACE in its own transaction, and getBookmark reads one row at once. findBookmark
 * wraps the same SELECT in a Flowable that reruns on every bookmark table change. The items column
 * goes through BookmarkConverters as text both ways, and every read maps id, file_path and
 * bookmark_info onto a new Bookmark.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * DAO for the file queries: the bookmark row of a document, read and saved.
 */
public final class FileInfoDaoImpl implements FileInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  public FileInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a Bookmark's fields in column order to the statement that createQuery gives.
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of 0, and OR REPLACE drops any row that
        // clashes with a unique key such as file_path before inserting.
        return "INSERT OR REPLACE INTO `Bookmark` (`id`,`file_path`,`bookmark_info`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        // The items become one text value through BookmarkConverters; a null result is written as
        // SQL NULL.
        final String _tmp = BookmarkConverters.fromItems(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void saveBookmark(final Bookmark bookmark) {
    // Room rejects this blocking call inside a suspending transaction; the write commits only when
    // insert returns without throwing, because endTransaction otherwise rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters need to be supplied to this DAO from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Bookmark getBookmark(final String path) {
    // The pooled statement is given back with release in the finally block, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE file_path = ?", 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; an empty result gives null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Bookmark _result = new Bookmark();
      // getColumnIndexOrThrow fails loudly when a column is missing from the result instead of
      // reading a wrong index.
      _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      _result.setFilePath(_cursor.isNull(_path) ? null : _cursor.getString(_path));
      final int _items = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_info");
      _result.setItems(BookmarkConverters.toItems(_cursor.isNull(_items) ? null : _cursor.getString(_items)));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Bookmark> findBookmark(final String path) {
    final String _sql = "SELECT * FROM bookmark WHERE file_path = ?";
    // Unlike in getBookmark, the statement must outlive this method because every table change
    // reruns it, so it is released in finalize below, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // The query reruns whenever the bookmark table changes; a null result (no row) is not
    // emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"bookmark"}, new Callable<Bookmark>() {
      @Override
      public Bookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_info");
          final Bookmark _result;
          // file_path is unique, so there is at most one row.
          if(_cursor.moveToFirst()) {
            _result = new Bookmark();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _result.setFilePath(_tmpFilePath);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _result.setItems(BookmarkConverters.toItems(_tmp));
          } else {
            _result = null;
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
