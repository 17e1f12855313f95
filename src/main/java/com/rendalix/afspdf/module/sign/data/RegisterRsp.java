/*
 * Registration result holding the new account's user_id, account_uid and email; toString prints
 * all three.
 */
package com.rendalix.afspdf.module.sign.data;

public class RegisterRsp {

    public String user_id;
    public String account_uid;
    public String email;

    @Override
    public String toString() {
        return "RegisterRsp{" +
                "user_id='" + user_id + '\'' +
                ", account_uid='" + account_uid + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
