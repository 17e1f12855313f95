/*
 * Request to rename a cloud file, sending the file id, its old and new names and its directory
 * together.
 */
package com.rendalix.afspdf.module.cloud.bean;

public class RenameCloudFileReq {

    public RenameCloudFileReq(String file_id, String old_name, String new_name, String file_dir) {
        this.file_id = file_id;
        this.old_name = old_name;
        this.new_name = new_name;
        this.file_dir = file_dir;
    }

    public String file_id;

    public String old_name;

    public String new_name;

    public String file_dir;
}
