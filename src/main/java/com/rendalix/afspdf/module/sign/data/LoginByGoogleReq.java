/*
 * Google login request body built from the caller's uuid plus device and app details gathered at
 * construction.
 */
package com.rendalix.afspdf.module.sign.data;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import unnamed.AppConfig;

public class LoginByGoogleReq {

    /**
     * unit_id : 141
     * devices_type : 3
     * category : google
     */

    public String pid;
    public int unit_id;
    public String uuid;
    public String devices_name;
    public int devices_type;
    public String nickname;
    public String category;

    public LoginByGoogleReq(String uuid) {
        pid = "8857";
        // ensures AppConfig is initialised
        AppConfig config = AppConfig.INSTANCE;
        unit_id = 141;
        // Manufacturer and model joined by a colon: a maker X with model Y gives "X:Y".
        devices_name = DeviceUtils.getManufacturer() + ":" + DeviceUtils.getModel();
        devices_type = 3;
        // The nickname field carries the app version name, not a user name.
        nickname = AppUtils.getAppVersionName();
        category = "google";
        this.uuid = uuid;
    }
}
