/*
 * Response holding a token and a key as plain strings.
 */
package com.rendalix.afspdf.module.cloud.bean;

public class OSSStsTokenRsp {

    public String token;

    public String key;

}
