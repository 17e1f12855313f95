/*
 * Update-check reply: update flag, latest version, title and note text.
 */
package com.rendalix.afspdf.module.user.update;

public class CheckUpdateRsp {
    public int is_update;
    public String latest_version;
    public String note;
    public String title;
}
