/*
 * Registration request body that combines the caller's email, password, verification code and
 * token with a fixed pid and the device name; the password is stored only after
 * VipChecker.encrypt, flagged by is_encrypt = 1.
 */
package com.rendalix.afspdf.module.sign.data;

import com.blankj.utilcode.util.DeviceUtils;

import unnamed.VipChecker;

public class RegisterReq {

    /**
     * pid : 8857
     * is_encrypt : 1
     */

    public String email;
    public String password;
    public String code;
    public String token;
    public String pid;
    public String devices_name;
    public int is_encrypt;

    public RegisterReq(String email, String pwd, String code, String token) {
        pid = "8857";
        // Manufacturer and model joined by a colon, the same format the login requests use.
        devices_name = DeviceUtils.getManufacturer() + ":" + DeviceUtils.getModel();
        is_encrypt = 1;
        this.email = email;
        // Only the VipChecker.encrypt result is kept; the raw pwd is dropped.
        this.password = VipChecker.encrypt(pwd);
        this.code = code;
        this.token = token;
    }

    @Override
    public String toString() {
        return "RegisterReq{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                ", token='" + token + '\'' +
                ", pid='" + pid + '\'' +
                ", devices_name='" + devices_name + '\'' +
                ", is_encrypt='" + is_encrypt + '\'' +
                '}';
    }
}
