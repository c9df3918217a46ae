/*
 * Read-only fields of the WeChat Pay order reply, each getter named after its JSON key.
 */
package com.mineno.tools.http.model.resp;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order made by the server, in the field names of its reply.
 */
public class OrderWechatResp {
    private String appid;
    private String nonce_str;
    /**
     * package is a Java keyword, so the field has another name and SerializedName maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packageValue;
    private String mch_id;
    private String prepay_id;
    private String sign;
    private String timeStamp;

    public String getAppid() {
        return appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // Only appid, prepay_id and timeStamp are printed; the sign and nonce stay out.
        return "OrderWechatResp{appid='" + appid + "', prepay_id='" + prepay_id + "', timeStamp='" + timeStamp + "'}";
    }
}
