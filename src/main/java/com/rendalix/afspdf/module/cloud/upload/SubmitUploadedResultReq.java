/*
 * Reports whether an upload succeeded, keyed by file id.
 */
package com.rendalix.afspdf.module.cloud.upload;

public class SubmitUploadedResultReq {

    public SubmitUploadedResultReq(String file_id, boolean success) {
        this.file_id = file_id;
        // The boolean is sent as a number: true becomes 1 and false becomes 2, so the constructor
        // never leaves 0.
        this.success = success ? 1 : 2;
    }

    public String file_id;
    public int success;// 成功为1, 失败为2
}
