/*
 * Holds the temporary storage credentials from the STS response: key id, secret, security token,
 * region, bucket, endpoint and a separate token.
 */
package com.rendalix.afspdf.module.common.oss;

/**
 * [STS接口响应]
 */
public class OSSStsTokenBean {

    public String access_key_id;

    public String access_key_secret;

    public String security_token;

    public String region;

    public String bucket;

    public String endpoint;

    public String token;

    @Override
    public String toString() {
        // The text leaves out security_token and token.
        return "OSSStsTokenBean{" +
                "access_key_id='" + access_key_id + '\'' +
                ", access_key_secret='" + access_key_secret + '\'' +
                ", bucket='" + bucket + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", region='" + region + '\'' +
                '}';
    }

}
