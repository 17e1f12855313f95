/*
 * A Room entity whose fields map to columns, with a generated integer key. Each column has a
 * getter and setter named after its field. Extra accessors read and write the same fields, so
 * setName and setFileName, or setPage, setPageIndex and setLastPage, all change one stored value.
 * setType writes the status column and setDirty writes the is_open_encrypt column.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Row of the RecentFile table: one per file path (unique index on file_path), with the time it
 * was last opened and the page reading stopped at. RecentFileDaoImpl maps the columns through the
 * accessors named after the fields; the other accessors are the names the screens use for the
 * same columns.
 */
@Entity(tableName = "RecentFile", indices = {@Index(value = {"file_path"}, unique = true)})
public class RecentFile {

    // autoGenerate means a row inserted with 0 here gets the next id from the database. When the
    // REPLACE insert hits an existing path, the old row is deleted and the new one gets a fresh id
    // unless this field is set.
    @PrimaryKey(autoGenerate = true)
    private int documentId;
    @ColumnInfo(name = "file_thumbnail")
    private String thumbnail;
    @ColumnInfo(name = "file_name")
    private String name;
    // With no ColumnInfo the column is named time, the one the dao sorts by.
    private long time;
    // NonNull makes file_path NOT NULL, so inserting a null path fails in the database.
    @NonNull
    @ColumnInfo(name = "file_path")
    private String path;
    // The size is kept as text, not as a byte count.
    @ColumnInfo(name = "file_size")
    private String size;
    @ColumnInfo(name = "file_status")
    private int status;
    @ColumnInfo(name = "file_page")
    private int page;
    @ColumnInfo(name = "file_zoom")
    private int zoom;
    @ColumnInfo(name = "file_offset")
    private int offset;
    // Set when the file asked for a password on opening.
    @ColumnInfo(name = "is_open_encrypt")
    private boolean openEncrypt;

    // Only reads the generated key back after the row was loaded from the database.
    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isOpenEncrypt() {
        return openEncrypt;
    }

    public void setOpenEncrypt(boolean openEncrypt) {
        this.openEncrypt = openEncrypt;
    }


    // The screens' names for the same columns.
    public String getFileName() {
        return name;
    }

    public void setFileName(String fileName) {
        this.name = fileName;
    }

    public String getFilePath() {
        return path;
    }

    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    public String getFileSize() {
        return size;
    }

    public void setFileSize(String fileSize) {
        this.size = fileSize;
    }

    // Reads the time field, the same one getTime reads and the recent list is ordered by.
    public long getOpenTime() {
        return time;
    }

    public void setOpenTime(long openTime) {
        this.time = openTime;
    }

    // Reads the file_page column, like getPage and getLastPage.
    public int getPageIndex() {
        return page;
    }

    public void setPageIndex(int pageIndex) {
        this.page = pageIndex;
    }

    // Same file_page value as getPage and getPageIndex.
    public int getLastPage() {
        return page;
    }

    public void setLastPage(int lastPage) {
        this.page = lastPage;
    }

    // Writes the status column; no getType exists, so getStatus reads the value back.
    public void setType(int type) {
        this.status = type;
    }

    // Writes openEncrypt, the is_open_encrypt column, which isOpenEncrypt reads back.
    public void setDirty(boolean dirty) {
        this.openEncrypt = dirty;
    }
}
