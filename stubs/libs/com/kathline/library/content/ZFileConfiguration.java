// Stand-in for ZFileManager's configuration (com.kathline.library.content.ZFileConfiguration).
package com.kathline.library.content;

/**
 * How file listings are made: the folder to start from, the sort key and order (codes as the
 * callers pass them, e.g. 4099 and 8194), the FileProvider authority for handing files to other
 * apps, and the file extensions to list (null lists everything).
 */
public class ZFileConfiguration {

    private final int sortordBy;
    private final int sortord;
    private final String filePath;
    private final String authority;
    private final String[] fileFilterArray;

    private ZFileConfiguration(Build builder) {
        this.sortordBy = builder.sortordBy;
        this.sortord = builder.sortord;
        this.filePath = builder.filePath;
        this.authority = builder.authority;
        this.fileFilterArray = builder.fileFilterArray == null ? null : builder.fileFilterArray.clone();
    }

    public int getSortordBy() {
        return sortordBy;
    }

    public int getSortord() {
        return sortord;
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

    public static class Build {
        private int sortordBy;
        private int sortord;
        private String filePath;
        private String authority;
        private String[] fileFilterArray;

        /** The sort key code. */
        public Build sortordBy(int sortordBy) {
            this.sortordBy = sortordBy;
            return this;
        }

        /** The sort order code. */
        public Build sortord(int sortord) {
            this.sortord = sortord;
            return this;
        }

        /** The folder listings start from. */
        public Build filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** The app's FileProvider authority. */
        public Build authority(String authority) {
            this.authority = authority;
            return this;
        }

        /** Extensions (without the dot) to list. */
        public Build fileFilterArray(String[] extensions) {
            this.fileFilterArray = extensions;
            return this;
        }

        public ZFileConfiguration build() {
            return new ZFileConfiguration(this);
        }
    }
}
