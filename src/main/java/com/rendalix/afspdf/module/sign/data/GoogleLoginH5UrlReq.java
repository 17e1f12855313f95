/*
 * Request for a Google sign-in page URL, tied to a caller-given uuid; every other field is fixed
 * at construction, with redirect_uri copied from ApiConfig at that moment.
 */
package com.rendalix.afspdf.module.sign.data;

import unnamed.ApiConfig;

public class GoogleLoginH5UrlReq {

    /**
     * pid : 8857
     */

    public String pid;
    public String redirect_uri;
    public String token;
    public String uuid;
    public boolean is_check;

    public GoogleLoginH5UrlReq(String uuid) {
        pid = "8857";
        redirect_uri = ApiConfig.redirectUri;
        token = "YOUR_GOOGLE_LOGIN_TOKEN";
        is_check = true;
        this.uuid = uuid;
    }
}
