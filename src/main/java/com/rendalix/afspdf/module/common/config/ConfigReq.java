/*
 * Request body for fetching the config, with fixed unit and device type values plus the nickname
 * and device id read when the object is built.
 */
package com.rendalix.afspdf.module.common.config;

import com.blankj.utilcode.util.DeviceUtils;

import unnamed.ApiConfig;

public class ConfigReq {
    public int unit_id = 141;
    public String nickname = ApiConfig.nickname;//昵称
    public int devices_type = 3;//设备类型
    public String open_id = DeviceUtils.getUniqueDeviceId();

}
