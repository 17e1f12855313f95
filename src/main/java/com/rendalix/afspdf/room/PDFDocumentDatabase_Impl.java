package com.rendalix.afspdf.room;

import androidx.room.h;
import androidx.room.n;
import androidx.room.r;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.bk2;
import unnamed.ci;
import unnamed.ck2;
import unnamed.di;
import unnamed.f50;
import unnamed.fl0;
import unnamed.gc0;
import unnamed.gl0;
import unnamed.h53;
import unnamed.hc0;
import unnamed.i53;
import unnamed.mb;
import unnamed.q73;
import unnamed.qn1;

/**
 * Room-generated implementation; the SQL and the validation maps below must describe the same
 * schema, or opening fails the identity check.
 */
public final class PDFDocumentDatabase_Impl extends PDFDocumentDatabase{

    /**
     * DAOs are created lazily with double-checked locking; volatile keeps a half-built DAO from
     * being seen by another thread.
     */
    private volatile gc0 _documentDao;
    private volatile bk2 _recentFileDao;
    private volatile ci _fileInfoDao;

    @Override
    public ci fileInfoDao() {
        if (_fileInfoDao != null) {
            return _fileInfoDao;
        } else {
            synchronized(this) {
                if (_fileInfoDao == null) {
                    _fileInfoDao = new di(this);
                }
                return _fileInfoDao;
            }
        }
    }

    @Override
    public gc0 documentDao() {
        if (_documentDao != null) {
            return _documentDao;
        } else {
            synchronized(this) {
                if(_documentDao == null) {
                    _documentDao = new hc0(this);
                }
                return _documentDao;
            }
        }
    }

    @Override
    public bk2 recentFileDao() {
        if (_recentFileDao != null) {
            return _recentFileDao;
        } else {
            synchronized(this) {
                if(_recentFileDao == null) {
                    _recentFileDao = new ck2(this);
                }
                return _recentFileDao;
            }
        }
    }

    @Override
    protected n g() {
        // No shadow tables or views; the four names given are the tables the invalidation tracker
        // watches for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new n(this, _shadowTablesMap, _viewTables, "Document","FileInfo","RecentFile","Bookmark");
    }

    @Override
    protected i53 h(h config) {
        // Version 4 here must equal the schema version that MIGRATION_3_4 targets, so upgrades
        // from 3 run that migration instead of failing.
        final r _openHelper = new r(config, new r.a(4) {
            @Override
            public void a(final h53 _db) {
                // Creates the whole version-4 schema on a fresh install; existing installs reach
                // the same shape only through migrations.
                _db.h("CREATE TABLE IF NOT EXISTS `Document` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `category` INTEGER NOT NULL, `path` TEXT NOT NULL, `pageCount` INTEGER NOT NULL, `scanned` TEXT)");
                _db.h("CREATE TABLE IF NOT EXISTS `FileInfo` (`fileID` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `is_directory` INTEGER NOT NULL, `suffix` TEXT, `time` TEXT, `is_favorites` INTEGER NOT NULL, `is_photo` INTEGER NOT NULL, `is_pdf` INTEGER NOT NULL, PRIMARY KEY(`fileID`))");
                _db.h("CREATE TABLE IF NOT EXISTS `RecentFile` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_thumbnail` TEXT, `file_name` TEXT, `time` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_size` TEXT, `file_status` INTEGER NOT NULL, `file_page` INTEGER NOT NULL, `file_zoom` INTEGER NOT NULL, `file_offset` INTEGER NOT NULL, `is_open_encrypt` INTEGER NOT NULL)");
                // The unique index on file_path allows at most one RecentFile row per path; a
                // second insert of the same path conflicts.
                _db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentFile_file_path` ON `RecentFile` (`file_path`)");
                _db.h("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT NOT NULL, `bookmark_info` TEXT NOT NULL)");
                // Likewise at most one Bookmark row per file_path.
                _db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmark_file_path` ON `Bookmark` (`file_path`)");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that is compared with the first hash passed to the open
                // helper below; changing the schema without changing both breaks opening.
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9a7e6c98c88ebd034f0f02b1e2c19da')");
            }

            @Override
            public void b(final h53 _db) {
                // Destructive path: all user tables are dropped, losing every stored row.
                _db.h("DROP TABLE IF EXISTS `Document`");
                _db.h("DROP TABLE IF EXISTS `FileInfo`");
                _db.h("DROP TABLE IF EXISTS `RecentFile`");
                _db.h("DROP TABLE IF EXISTS `Bookmark`");
                // Callbacks are notified after the drop so they see the emptied database.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(final h53 _db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final h53 _db) {
                // The open database is saved before callbacks run, so DAOs and callbacks can use
                // it from this point.
                PDFDocumentDatabase_Impl.this.a = _db;
                v(_db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final h53 _db) {
            }

            @Override
            public void f(final h53 _db) {
                // Runs before migrations are applied.
                f50.a(_db);
            }

            @Override
            protected r.b g(final h53 _db) {
                // Expected columns of Document: documentId is the primary key at position 1, and
                // only scanned may be null.
                final HashMap<String, q73.a> _columnsDocument = new HashMap<String, q73.a>(6);
                _columnsDocument.put("documentId", new q73.a("documentId", "INTEGER", true, 1, null, 1));
                _columnsDocument.put("name", new q73.a("name", "TEXT", true, 0, null, 1));
                _columnsDocument.put("category", new q73.a("category", "INTEGER", true, 0, null, 1));
                _columnsDocument.put("path", new q73.a("path", "TEXT", true, 0, null, 1));
                _columnsDocument.put("pageCount", new q73.a("pageCount", "INTEGER", true, 0, null, 1));
                _columnsDocument.put("scanned", new q73.a("scanned", "TEXT", false, 0, null, 1));
                final HashSet<q73.b> _foreignKeysDocument = new HashSet<q73.b>(0);
                final HashSet<q73.d> _indicesDocument = new HashSet<q73.d>(0);
                final q73 _infoDocument = new q73("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
                final q73 _existingDocument = q73.a(_db, "Document");
                // Any difference between the live table and this description fails the open, with
                // both forms in the message.
                if (! _infoDocument.equals(_existingDocument)) {
                    return new r.b(false, "Document(com.rendalix.afspdf.room.Document).\n"
                            + " Expected:\n" + _infoDocument + "\n"
                            + " Found:\n" + _existingDocument);
                }
                // FileInfo has no AUTOINCREMENT; fileID is a plain primary key, so callers supply
                // the ids.
                final HashMap<String, q73.a> _columnsFileInfo = new HashMap<String, q73.a>(10);
                _columnsFileInfo.put("fileID", new q73.a("fileID", "INTEGER", true, 1, null, 1));
                _columnsFileInfo.put("file_name", new q73.a("file_name", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("file_path", new q73.a("file_path", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("file_size", new q73.a("file_size", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_directory", new q73.a("is_directory", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("suffix", new q73.a("suffix", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("time", new q73.a("time", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("is_favorites", new q73.a("is_favorites", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_photo", new q73.a("is_photo", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_pdf", new q73.a("is_pdf", "INTEGER", true, 0, null, 1));
                final HashSet<q73.b> _foreignKeysFileInfo = new HashSet<q73.b>(0);
                final HashSet<q73.d> _indicesFileInfo = new HashSet<q73.d>(0);
                final q73 _infoFileInfo = new q73("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
                final q73 _existingFileInfo = q73.a(_db, "FileInfo");
                if (! _infoFileInfo.equals(_existingFileInfo)) {
                    return new r.b(false, "FileInfo(com.rendalix.afspdf.room.FileInfo).\n"
                            + " Expected:\n" + _infoFileInfo + "\n"
                            + " Found:\n" + _existingFileInfo);
                }
                // RecentFile must contain is_open_encrypt as a non-null INTEGER, which is exactly
                // what MIGRATION_3_4 adds.
                final HashMap<String, q73.a> _columnsRecentFile = new HashMap<String, q73.a>(11);
                _columnsRecentFile.put("documentId", new q73.a("documentId", "INTEGER", true, 1, null, 1));
                _columnsRecentFile.put("file_thumbnail", new q73.a("file_thumbnail", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("file_name", new q73.a("file_name", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("time", new q73.a("time", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_path", new q73.a("file_path", "TEXT", true, 0, null, 1));
                _columnsRecentFile.put("file_size", new q73.a("file_size", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("file_status", new q73.a("file_status", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_page", new q73.a("file_page", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_zoom", new q73.a("file_zoom", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_offset", new q73.a("file_offset", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("is_open_encrypt", new q73.a("is_open_encrypt", "INTEGER", true, 0, null, 1));
                final HashSet<q73.b> _foreignKeysRecentFile = new HashSet<q73.b>(0);
                // Index description must match the unique, ascending index created in the SQL
                // above, or validation fails.
                final HashSet<q73.d> _indicesRecentFile = new HashSet<q73.d>(1);
                _indicesRecentFile.add(new q73.d("index_RecentFile_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
                final q73 _infoRecentFile = new q73("RecentFile", _columnsRecentFile, _foreignKeysRecentFile, _indicesRecentFile);
                final q73 _existingRecentFile = q73.a(_db, "RecentFile");
                if (! _infoRecentFile.equals(_existingRecentFile)) {
                    return new r.b(false, "RecentFile(com.rendalix.afspdf.room.RecentFile).\n"
                            + " Expected:\n" + _infoRecentFile + "\n"
                            + " Found:\n" + _existingRecentFile);
                }
                final HashMap<String, q73.a> _columnsBookmark = new HashMap<String, q73.a>(3);
                _columnsBookmark.put("id", new q73.a("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("file_path", new q73.a("file_path", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("bookmark_info", new q73.a("bookmark_info", "TEXT", true, 0, null, 1));
                final HashSet<q73.b> _foreignKeysBookmark = new HashSet<q73.b>(0);
                final HashSet<q73.d> _indicesBookmark = new HashSet<q73.d>(1);
                _indicesBookmark.add(new q73.d("index_Bookmark_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
                final q73 _infoBookmark = new q73("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final q73 _existingBookmark = q73.a(_db, "Bookmark");
                if (! _infoBookmark.equals(_existingBookmark)) {
                    return new r.b(false, "Bookmark(com.rendalix.afspdf.room.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                // All four tables matched, so the open goes on.
                return new r.b(true, null);
            }
        }, "a9a7e6c98c88ebd034f0f02b1e2c19da", "1c70b960baf05e8e47372ebdaeedde7c");
        // Builds the SQLite configuration from the context and database name in config, using this
        // helper for create, upgrade and validation.
        final i53.b _sqliteConfig = i53.b.a(config.b).c(config.c)
                .b(_openHelper).a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public List<qn1> j(Map<Class<? extends mb>, mb> autoMigrationSpecs) {
        // No automatic migrations; upgrades depend only on the manually added migrations such as
        // MIGRATION_3_4.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends mb>> o() {
        final HashSet<Class<? extends mb>> _autoMigrationSpecsSet = new HashSet<Class<? extends mb>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO type to the type converters it needs.
        _typeConvertersMap.put(gc0.class, hc0.b());
        _typeConvertersMap.put(fl0.class, gl0.a());
        _typeConvertersMap.put(bk2.class, ck2.f());
        _typeConvertersMap.put(ci.class, di.f());
        return _typeConvertersMap;
    }
}
