/*
 * Request body that asks for an email code: the caller gives the address and a Scene constant, and
 * the constructor fixes pid and type.
 */
package com.rendalix.afspdf.module.sign.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmailCodeReq {

    /**
     * These are constants only; scene is a plain int, so values not listed here are accepted
     * unchecked.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Scene {
        int REGISTER = 1;
        int MODIFY = 3;
    }

    /**
     * pid : 8857
     * type : 2
     */

    public String email;
    public String pid;
    public int scene;
    public int type;

    /**
     * @param scene {@link Scene}
     */
    public EmailCodeReq(String email, int scene) {
        this.email = email;
        this.pid = "8857";
        this.scene = scene;
        this.type = 2;
    }
}
