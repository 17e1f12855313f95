/*
 * Password login request body: the constructor fills fixed ids, device and app details and API
 * client credentials, and stores the password only after passing it through VipChecker.encrypt,
 * with is_encrypt set to 1 to match. toString lists every field as quoted key=value pairs.
 */
package com.rendalix.afspdf.module.sign.data;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.VipChecker;

public class LoginByPwdReq {

    /**
     * pid : 8857
     * unit_id : 141
     * devices_type : 3
     * is_encrypt : 1
     */

    public String email;
    public String password;
    public String pid;
    public int unit_id;
    public String devices_name;
    public int devices_type;
    public String client_id;
    public String client_secret;
    public String nickname;
    public int is_encrypt;

    public LoginByPwdReq(String email, String pwd) {
        pid = "8857";
        // ensures AppConfig is initialised
        AppConfig config = AppConfig.INSTANCE;
        unit_id = 141;
        devices_name = DeviceUtils.getManufacturer() + ":" + DeviceUtils.getModel();
        devices_type = 3;
        // Client id and secret are read from ApiConfig when the request is built, so later changes
        // to ApiConfig do not reach an existing request.
        client_id = ApiConfig.clientId;
        client_secret = ApiConfig.clientSecret;
        nickname = AppUtils.getAppVersionName();
        is_encrypt = 1;
        this.email = email;
        // The raw pwd is not kept; only the VipChecker.encrypt result is stored.
        this.password = VipChecker.encrypt(pwd);
    }

    @Override
    public String toString() {
        return "LoginByPwdReq{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", pid='" + pid + '\'' +
                ", unit_id='" + unit_id + '\'' +
                ", devices_name='" + devices_name + '\'' +
                ", devices_type=" + devices_type +
                ", client_id='" + client_id + '\'' +
                ", client_secret='" + client_secret + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_encrypt='" + is_encrypt + '\'' +
                '}';
    }
}
