/*
 * Room entity with one row per document; BookmarkConverters turns the bookmark list to and from
 * its JSON column.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * Row of the Bookmark table: all bookmarks of one document, keyed by its file_path (unique), the
 * list stored as JSON in bookmark_info.
 */
@Entity(tableName = "Bookmark", indices = {@Index(value = {"file_path"}, unique = true)})
@TypeConverters(BookmarkConverters.class)
public class Bookmark {

    // Left at 0 on a new row so that Room assigns the id on insert.
    @PrimaryKey(autoGenerate = true)
    private int id;
    // The unique index rejects a second row with the same path.
    @NonNull
    @ColumnInfo(name = "file_path")
    private String filePath;
    // NOT NULL in the table, so a new row needs a list, even an empty one when there are no
    // bookmarks.
    @NonNull
    @ColumnInfo(name = "bookmark_info")
    private List<BookmarkItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<BookmarkItem> getItems() {
        return items;
    }

    public void setItems(List<BookmarkItem> items) {
        this.items = items;
    }
}
