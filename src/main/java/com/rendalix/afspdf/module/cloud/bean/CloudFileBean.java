/*
 * Holds one entry of a cloud file listing as public fields, with helpers that format its update
 * time and size for display and tell a file apart by its type code.
 */
package com.rendalix.afspdf.module.cloud.bean;

import com.rendalix.afspdf.PDFApp;

import unnamed.FileSizeUtils;
import unnamed.FileSizeFormatter;

public class CloudFileBean {

    public String file_name;
    public String file_id;
    public int star_status;
    public int is_share;
    public String file_type;
    public long file_size;
    public int type;
    public String parent_id;
    public long updated_at;
    public long created_at;
    public String file_path;
    public String file_dir;
    public int is_system;
    public String file_hash;
    public String oss_full_path;
    public String file_url;
    public int file_page;
    public int current_page;
    public float zoom_scale;
    public String read_mode;
    public int id;

    public String getDate() {
        // updated_at is multiplied by 1000 before formatting, so it is read as seconds: 1700000000
        // becomes 1700000000000 milliseconds.
        return FileSizeFormatter.getInstance(PDFApp.getContext()).formatDate(updated_at * 1000);
    }

    public String getSize() {
        return FileSizeUtils.formatSize(file_size);
    }

    public boolean isFile() {
        // Only type 1 counts as a file; any other value, including the default 0, gives false.
        return type == 1;
    }

}
