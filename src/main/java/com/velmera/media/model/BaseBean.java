package com.velmera.media.model;

/**
 * The server's answer envelope: a code (200 is success), a message and the data.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
