/*
 * Request body naming a new folder and the directory to create it in, both set by the constructor.
 */
package com.rendalix.afspdf.module.cloud.bean;

public class CreateCloudFolderReq {

    public CreateCloudFolderReq(String dir, String folder_name) {
        this.dir = dir;
        this.folder_name = folder_name;
    }

    public String dir;

    public String folder_name;
}
