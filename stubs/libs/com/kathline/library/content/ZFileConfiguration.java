// Stand-in for ZFileManager's configuration (com.kathline.library.content.ZFileConfiguration), with the shrunk builder names the app's code calls.
package com.kathline.library.content;

/**
 * How file listings are made: the folder to start from, the sort key and order (codes as the
 * callers pass them, e.g. 4099 and 8194), the FileProvider authority for handing files to other
 * apps, and the file extensions to list (null lists everything).
 */
public class ZFileConfiguration {

    private final int sortBy;
    private final int sortOrder;
    private final String filePath;
    private final String authority;
    private final String[] fileFilterArray;

    private ZFileConfiguration(a builder) {
        this.sortBy = builder.sortBy;
        this.sortOrder = builder.sortOrder;
        this.filePath = builder.filePath;
        this.authority = builder.authority;
        this.fileFilterArray = builder.fileFilterArray == null ? null : builder.fileFilterArray.clone();
    }

    public int getSortBy() {
        return sortBy;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAuthority() {
        return authority;
    }

    public String[] getFileFilterArray() {
        return fileFilterArray == null ? null : fileFilterArray.clone();
    }

    /** ZFileConfiguration.Builder. */
    public static class a {
        private int sortBy;
        private int sortOrder;
        private String filePath;
        private String authority;
        private String[] fileFilterArray;

        /** sortordBy: the sort key code. */
        public a f(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        /** sortord: the sort order code. */
        public a e(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /** filePath: the folder listings start from. */
        public a d(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** authority: the app's FileProvider authority. */
        public a a(String authority) {
            this.authority = authority;
            return this;
        }

        /** fileFilterArray: extensions (without the dot) to list. */
        public a c(String[] extensions) {
            this.fileFilterArray = extensions;
            return this;
        }

        /** build. */
        public ZFileConfiguration b() {
            return new ZFileConfiguration(this);
        }
    }
}
