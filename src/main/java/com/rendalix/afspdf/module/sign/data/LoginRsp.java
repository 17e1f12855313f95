/*
 * Login response read through Gson; the server's authorization key fills token, and the other
 * fields map by their own names.
 */
package com.rendalix.afspdf.module.sign.data;

import com.google.gson.annotations.SerializedName;

public class LoginRsp {

    @SerializedName("authorization")
    public String token;

    public String account_token;
    public String email;
    public String user_id;
    public String account_uid;
    /**
     * A plain long read straight from the response, with no conversion here.
     */
    public long auth_expired;

    @Override
    public String toString() {
        return "LoginByPwdRsp{" +
                "token='" + token + '\'' +
                ", account_token='" + account_token + '\'' +
                ", email='" + email + '\'' +
                ", user_id='" + user_id + '\'' +
                ", account_uid='" + account_uid + '\'' +
                ", auth_expired='" + auth_expired + '\'' +
                '}';
    }
}
