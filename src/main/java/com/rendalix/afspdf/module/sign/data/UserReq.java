/*
 * User info request with sync fixed at 1, devices_type at 3, and nickname copied from
 * ApiConfig.nickname at construction.
 */
package com.rendalix.afspdf.module.sign.data;

import unnamed.ApiConfig;

public class UserReq {

    /**
     * sync : 1
     * devices_type : 3
     */

    public int sync;
    public String nickname;
    public int devices_type;

    public UserReq() {
        sync = 1;
        this.nickname = ApiConfig.nickname;
        devices_type = 3;
    }

}
