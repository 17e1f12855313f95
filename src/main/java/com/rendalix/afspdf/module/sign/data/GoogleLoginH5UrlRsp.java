/*
 * Response carrying the redirect string returned for Google sign-in.
 */
package com.rendalix.afspdf.module.sign.data;

public class GoogleLoginH5UrlRsp {

    public String redirect;
}
