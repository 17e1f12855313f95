/*
 * Holds a recent-files list as CloudFileBean entries with a total count, without the parent folder
 * fields of CloudFileListRsp.
 */
package com.rendalix.afspdf.module.cloud.recent;

import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;

import java.util.List;

public class CloudRecentFileListRsp {

    public List<CloudFileBean> file_list;

    public int file_total;

    public boolean isEmpty() {
        // A null list counts as empty.
        return file_list == null || file_list.size() == 0;
    }
}
