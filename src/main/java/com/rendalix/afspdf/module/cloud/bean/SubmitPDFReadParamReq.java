/*
 * Request that reports the reading state of a PDF, that is its current page, zoom scale and read
 * mode, keyed by file id and file hash.
 */
package com.rendalix.afspdf.module.cloud.bean;

public class SubmitPDFReadParamReq {

    public SubmitPDFReadParamReq(String file_id, int current_page, String file_hash, float zoom_scale, String read_mode) {
        this.file_id = file_id;
        this.current_page = current_page;
        this.file_hash = file_hash;
        this.zoom_scale = zoom_scale;
        this.read_mode = read_mode;
    }

    public String file_id;
    public int current_page;
    public String file_hash;
    public float zoom_scale;
    public String read_mode;

}
