package unnamed;

import androidx.room.Dao;
import androidx.room.Query;

import io.reactivex.Flowable;

/**
 * File queries of the database, including the bookmark row of a document; FileInfoDaoImpl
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
}
