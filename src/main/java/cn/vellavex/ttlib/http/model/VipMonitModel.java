/*
 * One payment-error record with getters only. Every field is a String, including the two times and
 * isValidValue, so no format is checked here.
 */
package cn.vellavex.ttlib.http.model;

/**
 * One VIP payment error record.
 */
public class VipMonitModel {
    private String userId;
    private String payType;
    private String name;
    /**
     * Both times are plain strings; any parsing or comparing is left to whoever reads them.
     */
    private String sdkTime;
    private String synTime;
    private String orderSn;
    private String expand1;
    private String expand2;
    private String isValidValue;

    public String getUserId() {
        return userId;
    }

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public String getSdkTime() {
        return sdkTime;
    }

    public String getSynTime() {
        return synTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getExpand1() {
        return expand1;
    }

    public String getExpand2() {
        return expand2;
    }

    public String getIsValidValue() {
        return isValidValue;
    }
}
