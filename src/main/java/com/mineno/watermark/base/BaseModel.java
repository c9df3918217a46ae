/*
 * Generic reply envelope holding an error_code, a msg text exposed as info, and a typed data
 * payload, with helpers that classify the code.
 */
package com.mineno.watermark.base;

public class BaseModel<T> {
    private int error_code;
    private String msg;
    private T data;

    /**
     * A new instance has error_code 0, so it reports success until setCode changes it.
     */
    public boolean isSuccess() {
        return error_code == 200  || error_code == 0;
    }

    public boolean isUnauthorized() {
        return error_code == 401 || error_code == 10001;
    }

    public int getCode() {
        return error_code;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BaseModel<T> setCode(int error_code) {
        this.error_code = error_code;
        return this;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getInfo() {
        return msg;
    }

    public void setInfo(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"error_code\":").append(error_code);
        sb.append(",\"msg\":\"").append(msg).append('\"');
        sb.append(",\"data\":").append(data).append('\"');
        sb.append('}');
        return sb.toString();
    }
}
