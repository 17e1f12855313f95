/*
 * Response holding the token from an email-code request; toString prints it in a labelled form.
 */
package com.rendalix.afspdf.module.sign.data;

public class EmailCodeRsp {

    public String token;

    @Override
    public String toString() {
        return "EmailCodeRsp{" +
                "token='" + token + '\'' +
                '}';
    }
}
