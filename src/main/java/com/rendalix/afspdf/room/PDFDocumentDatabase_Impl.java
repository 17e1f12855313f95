/*
 * Concrete Room database over four tables: Document, FileInfo, RecentFile and Bookmark.
 * createOpenHelper plugs a version 4 RoomOpenHelper delegate into the configured SQLite helper
 * factory. On opening, that delegate creates the tables in a new file or drops or migrates them in
 * an old one, checks each table against the expected columns and indices, then records the handle
 * and starts invalidation tracking. The DAO accessors each build one implementation per database
 * instance through double-checked locking, and the invalidation tracker watches the same four
 * tables.
 */
package com.rendalix.afspdf.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DocumentDao;
import unnamed.DocumentDaoImpl;
import unnamed.FileInfoDao;
import unnamed.FileInfoDaoImpl;
import unnamed.PdfDocumentDao;
import unnamed.PdfDocumentDaoImpl;
import unnamed.RecentFileDao;
import unnamed.RecentFileDaoImpl;

public final class PDFDocumentDatabase_Impl extends PDFDocumentDatabase{

    /**
     * Each DAO field starts null and is set at most once; volatile lets the unlocked fast-path
     * read see an object fully built by another thread.
     */
    private volatile DocumentDao _documentDao;
    private volatile RecentFileDao _recentFileDao;
    private volatile FileInfoDao _fileInfoDao;

    @Override
    public FileInfoDao fileInfoDao() {
        // Once the DAO exists, the fast path skips locking. The second null check inside the lock
        // stops two threads that both saw null from building two instances.
        if (_fileInfoDao != null) {
            return _fileInfoDao;
        } else {
            synchronized(this) {
                if (_fileInfoDao == null) {
                    _fileInfoDao = new FileInfoDaoImpl(this);
                }
                return _fileInfoDao;
            }
        }
    }

    @Override
    public DocumentDao documentDao() {
        // Uses the same double-checked pattern as fileInfoDao, sharing the lock on this database
        // object.
        if (_documentDao != null) {
            return _documentDao;
        } else {
            synchronized(this) {
                if(_documentDao == null) {
                    _documentDao = new DocumentDaoImpl(this);
                }
                return _documentDao;
            }
        }
    }

    @Override
    public RecentFileDao recentFileDao() {
        // Uses the same double-checked pattern as fileInfoDao.
        if (_recentFileDao != null) {
            return _recentFileDao;
        } else {
            synchronized(this) {
                if(_recentFileDao == null) {
                    _recentFileDao = new RecentFileDaoImpl(this);
                }
                return _recentFileDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty; the table names
        // passed are the ones whose writes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Document","FileInfo","RecentFile","Bookmark");
    }

    @Override
    public void clearAllTables() {
        // Empties the four tables in one transaction; the schema and room_master_table stay.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which runs the create, migrate
        // and validate callbacks below before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit or roll back together. If an exception skips
            // setTransactionSuccessful, the endTransaction in finally rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Document`");
            _db.execSQL("DELETE FROM `FileInfo`");
            _db.execSQL("DELETE FROM `RecentFile`");
            _db.execSQL("DELETE FROM `Bookmark`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies committed pages into the main file before VACUUM
            // shrinks it. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer transaction that the endTransaction above did not close.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version 4 here must equal the target of MIGRATION_3_4. The two hash strings after
        // the delegate are checked against room_master_table to catch a schema change made without
        // a version bump.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Runs for a new file and again after dropAllTables in a destructive migration; IF
                // NOT EXISTS makes a repeated call harmless.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `category` INTEGER NOT NULL, `path` TEXT NOT NULL, `pageCount` INTEGER NOT NULL, `scanned` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfo` (`fileID` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `is_directory` INTEGER NOT NULL, `suffix` TEXT, `time` TEXT, `is_favorites` INTEGER NOT NULL, `is_photo` INTEGER NOT NULL, `is_pdf` INTEGER NOT NULL, PRIMARY KEY(`fileID`))");
                // is_open_encrypt is created directly here, so fresh installs get the same
                // RecentFile layout that MIGRATION_3_4 gives upgraded ones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentFile` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_thumbnail` TEXT, `file_name` TEXT, `time` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_size` TEXT, `file_status` INTEGER NOT NULL, `file_page` INTEGER NOT NULL, `file_zoom` INTEGER NOT NULL, `file_offset` INTEGER NOT NULL, `is_open_encrypt` INTEGER NOT NULL)");
                // The unique index allows at most one RecentFile row per file_path; a plain insert
                // with a path already present raises a constraint error.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentFile_file_path` ON `RecentFile` (`file_path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT NOT NULL, `bookmark_info` TEXT NOT NULL)");
                // Likewise, only one Bookmark row can exist per file_path.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmark_file_path` ON `Bookmark` (`file_path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the row with id 42; INSERT OR REPLACE overwrites
                // any earlier value so later opens compare against the current one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9a7e6c98c88ebd034f0f02b1e2c19da')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drops only the four entity tables, while room_master_table stays and is
                // rewritten when the tables are created again.
                _db.execSQL("DROP TABLE IF EXISTS `Document`");
                _db.execSQL("DROP TABLE IF EXISTS `FileInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `RecentFile`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                // Registered callbacks hear of the destructive migration after the drop, so they
                // see the tables already gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // User onCreate callbacks run only when the file is newly created, after the
                // tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is set before tracker setup and user callbacks, so the database
                // already counts as open when they run.
                PDFDocumentDatabase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Drops FTS sync triggers before migrations run. No FTS tables are declared in
                // this schema, so there are normally none to remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(6);
                // In each Column the boolean means NOT NULL, the next number is the primary-key
                // position (1 for the key, 0 otherwise) and null means no default to compare.
                _columnsDocument.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, 1));
                _columnsDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDocument.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                _columnsDocument.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsDocument.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, 1));
                // scanned is the only nullable Document column, matching the missing NOT NULL in
                // its CREATE TABLE.
                _columnsDocument.put("scanned", new TableInfo.Column("scanned", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
                // TableInfo.read gets the live layout from SQLite, so a table created by other
                // means only passes if it matches exactly.
                final TableInfo _existingDocument = TableInfo.read(_db, "Document");
                if (! _infoDocument.equals(_existingDocument)) {
                    return new RoomOpenHelper.ValidationResult(false, "Document(com.rendalix.afspdf.room.Document).\n"
                            + " Expected:\n" + _infoDocument + "\n"
                            + " Found:\n" + _existingDocument);
                }
                final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(10);
                // fileID is the primary key but not AUTOINCREMENT, so the inserted values supply
                // its ids.
                _columnsFileInfo.put("fileID", new TableInfo.Column("fileID", "INTEGER", true, 1, null, 1));
                _columnsFileInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_directory", new TableInfo.Column("is_directory", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                _columnsFileInfo.put("is_favorites", new TableInfo.Column("is_favorites", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_photo", new TableInfo.Column("is_photo", "INTEGER", true, 0, null, 1));
                _columnsFileInfo.put("is_pdf", new TableInfo.Column("is_pdf", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileInfo = new TableInfo("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
                final TableInfo _existingFileInfo = TableInfo.read(_db, "FileInfo");
                if (! _infoFileInfo.equals(_existingFileInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileInfo(com.rendalix.afspdf.room.FileInfo).\n"
                            + " Expected:\n" + _infoFileInfo + "\n"
                            + " Found:\n" + _existingFileInfo);
                }
                // The expected map holds 11 columns. A RecentFile table with only the first 10,
                // lacking is_open_encrypt, fails this check.
                final HashMap<String, TableInfo.Column> _columnsRecentFile = new HashMap<String, TableInfo.Column>(11);
                _columnsRecentFile.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, 1));
                _columnsRecentFile.put("file_thumbnail", new TableInfo.Column("file_thumbnail", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                _columnsRecentFile.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, 1));
                _columnsRecentFile.put("file_status", new TableInfo.Column("file_status", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_page", new TableInfo.Column("file_page", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_zoom", new TableInfo.Column("file_zoom", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("file_offset", new TableInfo.Column("file_offset", "INTEGER", true, 0, null, 1));
                _columnsRecentFile.put("is_open_encrypt", new TableInfo.Column("is_open_encrypt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentFile = new HashSet<TableInfo.Index>(1);
                // Must match the index created above by name, by uniqueness and by ascending order
                // on file_path, or validation fails.
                _indicesRecentFile.add(new TableInfo.Index("index_RecentFile_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
                final TableInfo _infoRecentFile = new TableInfo("RecentFile", _columnsRecentFile, _foreignKeysRecentFile, _indicesRecentFile);
                final TableInfo _existingRecentFile = TableInfo.read(_db, "RecentFile");
                if (! _infoRecentFile.equals(_existingRecentFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentFile(com.rendalix.afspdf.room.RecentFile).\n"
                            + " Expected:\n" + _infoRecentFile + "\n"
                            + " Found:\n" + _existingRecentFile);
                }
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(3);
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("bookmark_info", new TableInfo.Column("bookmark_info", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(1);
                // The expected index mirrors the unique Bookmark index from createAllTables.
                _indicesBookmark.add(new TableInfo.Index("index_Bookmark_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
                final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
                if (! _infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmark(com.rendalix.afspdf.room.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                // Reached only when all four tables match, letting the open proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a9a7e6c98c88ebd034f0f02b1e2c19da", "1c70b960baf05e8e47372ebdaeedde7c");
        // Only the name and callback are set, so the factory opens the file named in config with
        // the delegate above doing create, migrate and validate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns no auto-migrations; upgrades depend on the manual MIGRATION_3_4 or the
        // destructive fallback set in the builder.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The empty set means no AutoMigrationSpec instances need to be supplied when building the
        // database.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, so Room can
        // look up which type converters each DAO needs.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DocumentDao.class, DocumentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PdfDocumentDao.class, PdfDocumentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentFileDao.class, RecentFileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FileInfoDao.class, FileInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
