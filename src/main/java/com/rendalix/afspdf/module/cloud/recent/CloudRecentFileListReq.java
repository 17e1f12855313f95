/*
 * Holds the paging and filter values of a recent-cloud-files query and turns them into the
 * parameter map the request sends.
 */
package com.rendalix.afspdf.module.cloud.recent;

import java.util.HashMap;
import java.util.Map;

/** One page of the recently opened cloud files, optionally only those whose name has the keyword. */
public class CloudRecentFileListReq {

    public String keyword;
    public int current;
    public int page_size;

    public CloudRecentFileListReq(String keyword, int current, int page_size) {
        this.keyword = keyword;
        this.current = current;
        this.page_size = page_size;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        // A null keyword goes out as an empty string, so the keyword key is always present in the
        // map.
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("current", current);
        params.put("page_size", page_size);
        return params;
    }
}
