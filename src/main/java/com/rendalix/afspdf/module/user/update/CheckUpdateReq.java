/*
 * Update-check request carrying a fixed device type and the app's version name.
 */
package com.rendalix.afspdf.module.user.update;

import com.blankj.utilcode.util.AppUtils;

public class CheckUpdateReq {
    public int devices_type = 3;
    public String version = AppUtils.getAppVersionName();
}
