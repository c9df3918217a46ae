/*
 * Holds the server's reply code, message and payload; callers check isSuccess or isTokenOutofTime
 * before reading getData.
 */
package com.mineno.tools.http.model.base;

/**
 * Reply envelope of the app's server: a status code, a message and the (decrypted) payload.
 */
public class CdModel<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_OUT_OF_TIME = 401;

    private int code;
    private String msg;
    private T data;

    /**
     * Only code 200 counts as success. The fields have no setters and are filled when the reply is
     * parsed.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenOutofTime() {
        return code == CODE_TOKEN_OUT_OF_TIME;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CdModel{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
