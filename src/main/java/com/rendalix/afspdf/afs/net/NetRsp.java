/*
 * A plain generic holder with public, mutable fields, where T is the payload type of each call.
 * toString prints all three fields.
 */
package com.rendalix.afspdf.afs.net;

/**
 * The envelope of every backend answer: a status code, a message and the payload. Code 200 means
 * success (see NetResultHandler); other codes come with a message for the user.
 */
public class NetRsp<T> {

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "NetRsp{code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}
