/*
 * Room entity whose private fields Room reads and writes through the paired getters and setters;
 * type and date are stored under the column names category and scanned.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the Document table: a PDF made from scanned images, with its kind (category), path,
 * page count and the date it was made (scanned).
 */
@Entity(tableName = "Document")
public class DocumentRecord {

    /**
     * Leave 0 on a new record: the insert turns 0 into NULL and the database picks the next id;
     * insert does not write the new id back here.
     */
    @PrimaryKey(autoGenerate = true)
    private int documentId;
    @NonNull
    private String name;
    @ColumnInfo(name = "category")
    private int type;
    @NonNull
    private String path;
    private int pageCount;
    @ColumnInfo(name = "scanned")
    private String date;

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
