/*
 * The fields follow the server's key names and have no setters, so values come from Gson, and any
 * key absent from the reply reads back as null.
 */
package apache.rio.kluas_third.wx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order as a server returns it.
 */
public class WxOrderModel {
    private String appid;
    private String mch_id;
    private String prepay_id;
    /**
     * package is a reserved word in Java, so the field is named wxpackage and Gson maps the JSON
     * key "package" onto it.
     */
    @SerializedName("package")
    private String wxpackage;
    private String nonce_str;
    private String timeStamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
