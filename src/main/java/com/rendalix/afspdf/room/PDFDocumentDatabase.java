package com.rendalix.afspdf.room;

import android.content.Context;

import androidx.room.p;
import androidx.room.q;

import unnamed.bk2;
import unnamed.ci;
import unnamed.gc0;
import unnamed.h53;
import unnamed.qn1;

/**
 * Room database holding Document, FileInfo, RecentFile and Bookmark; one shared instance per
 * process is handed out by getInstance.
 */
public abstract class PDFDocumentDatabase extends q {

    private static final Object INSTANCE_LOCK = new Object();
    private static PDFDocumentDatabase instance;

    public static PDFDocumentDatabase getInstance(final Context context) {
        synchronized (INSTANCE_LOCK) {
            // The application context is used so the cached singleton never holds an Activity; the
            // lock makes concurrent first calls build only one database.
            if (instance == null) {
                instance = (PDFDocumentDatabase) p.a(
                                context.getApplicationContext(),
                                PDFDocumentDatabase.class,
                                "documents.db")
                        .b().a(PDFDocumentDatabase.MIGRATION_3_4)
                        .d().c();
            }
            return instance;
        }
    }

    public abstract gc0 documentDao();
    public abstract ci fileInfoDao();
    public abstract bk2 recentFileDao();

    /**
     * Moves schema version 3 to 4 by adding is_open_encrypt; the NOT NULL DEFAULT 0 lets existing
     * RecentFile rows satisfy the column check in the generated validation.
     */
    static final qn1 MIGRATION_3_4 = new qn1(3, 4) {
        @Override
        public void a(h53 database) {
            database.h("ALTER TABLE RecentFile ADD COLUMN is_open_encrypt INTEGER NOT NULL DEFAULT 0");
        }
    };
}
