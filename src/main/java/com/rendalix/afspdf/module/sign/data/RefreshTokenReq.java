/*
 * Token refresh request whose only field is the app version name, read at construction.
 */
package com.rendalix.afspdf.module.sign.data;

import com.blankj.utilcode.util.AppUtils;

public class RefreshTokenReq {

    public String nickname;

    public RefreshTokenReq() {
        nickname = AppUtils.getAppVersionName();
    }

}
