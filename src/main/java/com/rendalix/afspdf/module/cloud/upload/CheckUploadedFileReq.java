/*
 * Describes a file to be checked before upload by its id, path, name, size and hash.
 */
package com.rendalix.afspdf.module.cloud.upload;

public class CheckUploadedFileReq {

    public CheckUploadedFileReq(String file_id, String file_path, String file_name, long file_size, String file_hash) {
        this.file_id = file_id;
        this.file_path = file_path;
        this.file_name = file_name;
        this.file_size = file_size;
        this.file_hash = file_hash;
    }

    public String file_id;
    public String file_path;
    public String file_name;
    public long file_size;
    public String file_hash;
    /**
     * file_page is not set by the constructor and stays 0 unless assigned afterwards.
     */
    public int file_page;

}
