/*
 * Room generates the SQL from these annotations. The two list queries return Flowables that emit
 * again whenever the table changes, newest time first.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Recent-file queries; RecentFileDaoImpl is the implementation the database hands out. An insert
 * for a path already stored replaces that row (unique file_path).
 */
@Dao
public interface RecentFileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentFile file);

    @Query("DELETE FROM recentfile WHERE file_path = :path")
    void deleteByPath(String path);

    /**
     * The name goes between % wildcards with & as the escape character. Callers put & before any %
     * or _ that must match literally; for example, a&_b matches the text a_b.
     */
    @Query("SELECT * FROM recentfile WHERE file_name LIKE '%' || '&' || :name || '%' escape '&' ORDER BY time DESC")
    Flowable<List<RecentFile>> findByNameLike(String name);

    /**
     * Changes name and path together. If newPath is already stored, the unique index makes the
     * update fail.
     */
    @Query("UPDATE recentfile SET file_name = :name, file_path = :newPath WHERE file_path = :originPath")
    void updateFileNameAndPath(String originPath, String name, String newPath);

    /**
     * Returns null when no row has the path.
     */
    @Query("SELECT * FROM recentfile WHERE file_path = :path")
    RecentFile get(String path);

    @Query("SELECT * FROM recentfile ORDER BY time DESC")
    Flowable<List<RecentFile>> getAll();
}
