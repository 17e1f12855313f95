/*
 * Request body for spending a benefit, pairing category, count and consume id with the same unit,
 * nickname, device type and open_id fields that ConfigReq sends.
 */
package com.rendalix.afspdf.module.common.config;

import com.blankj.utilcode.util.DeviceUtils;

import unnamed.ApiConfig;

public class BenefitConsumeReq {

    public BenefitConsumeReq(String category, int num, String consume_id) {
        this.category = category;
        this.num = num;
        this.consume_id = consume_id;
    }

    public String category;// 类别（如 save:保存次数）
    public int num;//使用次数
    public String consume_id;
    public int unit_id = 141;
    /**
     * nickname and open_id are read each time an object is built, so a changed ApiConfig.nickname
     * reaches the next request.
     */
    public String nickname = ApiConfig.nickname;//昵称
    public int devices_type = 3;//设备类型
    public String open_id = DeviceUtils.getUniqueDeviceId();
}
