/*
 * Holds a cloud listing: its entries, the parent folder's id and path, and a total count.
 */
package com.rendalix.afspdf.module.cloud.bean;

import java.util.List;

public class CloudFileListRsp {

    public List<CloudFileBean> file_list;

    public String parent_id;

    public String parent_dir;

    public int file_total;

    public boolean isEmpty() {
        // A null list is treated like an empty one.
        return file_list == null || file_list.size() == 0;
    }

}
