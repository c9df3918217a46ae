/*
 * Generic wrapper for every response from the ad-config server. data is typed by T, and the fields
 * have only getters.
 */
package cn.vellavex.ttlib.http.base;

/**
 * Response envelope of the ad-config server: {"code":…,"msg":…,"data":…}; codes 0 and 200 mean
 * success.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // Either code counts as success: 200 gives true and 1 gives false. A code that was never
        // set stays 0 and also counts as success.
        return code == 0 || code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseModel{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
