/*
 * Describes one stored resource by its uri, path, MIME type, size, label and hash, all fixed by
 * the constructor except uri and MIME type, which have setters.
 */
package unnamed;

public class ResourceEntry {
    private String uri;
    private String path;
    private String mimeType;
    private long size;
    private String label;
    private String hash;
    private boolean enabled;
    private String author;

    public ResourceEntry(String uri, String path, String mimeType,
            long size, String label, String hash) {
        // Every new entry starts enabled.
        this.enabled = true;
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.label = label;
        this.hash = hash;
    }

    public String getPath() {
        return this.path;
    }

    public String getHash() {
        return this.hash;
    }

    public long getSize() {
        return this.size;
    }

    public String getUri() {
        return this.uri;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * No member of this class assigns author, so this returns null.
     */
    public String getAuthor() {
        return this.author;
    }

    public String getLabel() {
        return this.label;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
