/*
 * Plain data holder pairing a cloud file id with its page count for the page-count update call.
 */
package com.rendalix.afspdf.module.cloud.upload;

/**
 * Sets the page count of an uploaded cloud file (revise-parameter), for
 * FileUploadHelper.uploadFilePage(fileId, page).
 */
public class UploadFilePageReq {

    public UploadFilePageReq(String file_id, int file_page) {
        this.file_id = file_id;
        this.file_page = file_page;
    }

    public String file_id;
    public int file_page;

}
