/*
 * Keeps one process-wide Room database in the file "documents.db", building it lazily under a lock
 * and handing out three DAO accessors that the concrete subclass implements. When an older file is
 * opened, the builder runs MIGRATION_3_4 where it applies and falls back to destructive migration
 * for any other version gap.
 */
package com.rendalix.afspdf.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.DocumentDao;
import unnamed.FileInfoDao;
import unnamed.RecentFileDao;

public abstract class PDFDocumentDatabase extends RoomDatabase {

    private static final Object INSTANCE_LOCK = new Object();
    private static PDFDocumentDatabase instance;

    public static PDFDocumentDatabase getInstance(final Context context) {
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                // Uses the application context so the cached instance never holds the first
                // caller's context; later calls ignore their argument.
                instance = (PDFDocumentDatabase) Room.databaseBuilder(
                                context.getApplicationContext(),
                                PDFDocumentDatabase.class,
                                "documents.db")
                        .allowMainThreadQueries().addMigrations(PDFDocumentDatabase.MIGRATION_3_4)
                        .fallbackToDestructiveMigration().build();
            }
            return instance;
        }
    }

    public abstract DocumentDao documentDao();
    public abstract FileInfoDao fileInfoDao();
    public abstract RecentFileDao recentFileDao();

    /**
     * The default of 0 lets existing rows meet NOT NULL, so upgraded files match the version 4
     * RecentFile layout that validation expects.
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE RecentFile ADD COLUMN is_open_encrypt INTEGER NOT NULL DEFAULT 0");
        }
    };
}
