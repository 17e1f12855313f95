/*
 * Password-reset request body: email, code and token pass through unchanged, while the new
 * password is run through VipChecker.encrypt and is_encrypt is set to 1 to mark that.
 */
package com.rendalix.afspdf.module.sign.data;

import unnamed.VipChecker;

public class ResetPwdReq {

    /**
     * is_encrypt : 1
     */

    public String email;
    public String new_password;
    public String code;
    public String token;
    public int is_encrypt;

    public ResetPwdReq(String email, String new_password, String code, String token) {
        is_encrypt = 1;
        this.email = email;
        // The parameter shares the field's name, so this. is needed; without it the assignment
        // would hit the parameter and the field would stay null.
        this.new_password = VipChecker.encrypt(new_password);
        this.code = code;
        this.token = token;
    }

    @Override
    public String toString() {
        return "ResetPwdReq{" +
                "email='" + email + '\'' +
                ", new_password='" + new_password + '\'' +
                ", code='" + code + '\'' +
                ", token='" + token + '\'' +
                ", is_encrypt='" + is_encrypt + '\'' +
                '}';
    }
}
