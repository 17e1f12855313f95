/*
 * Reply to the upload check, giving back the file's id, path and name along with a token and key.
 */
package com.rendalix.afspdf.module.cloud.upload;

public class CheckUploadedFileRsp {

    public String file_id;
    public String file_path;
    public String file_name;
    public String token;
    public String key;

}
