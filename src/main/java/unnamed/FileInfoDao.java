/*
 * Declares the Room queries for a document's bookmark row keyed by file_path: a live stream, a
 * one-shot read and a replacing write, which FileInfoDaoImpl carries out.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

/**
 * File queries of the database: the bookmark row of a document, read and saved; FileInfoDaoImpl
 * implements it.
 */
@Dao
public interface FileInfoDao {

    /**
     * Emits the Bookmark row stored for this key (its file_path) and again whenever the Bookmark
     * table changes; nothing is emitted while no row exists.
     */
    @Query("SELECT * FROM bookmark WHERE file_path = :path")
    Flowable<Bookmark> findBookmark(String path);

    /**
     * Reads once on the calling thread; the implementation returns null when no row matches.
     */
    @Query("SELECT * FROM bookmark WHERE file_path = :path")
    Bookmark getBookmark(String path);

    /**
     * Stores the bookmarks of a document, replacing its earlier row (file_path is unique).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveBookmark(Bookmark bookmark);
}
