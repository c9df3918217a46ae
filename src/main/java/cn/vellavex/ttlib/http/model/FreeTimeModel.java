/*
 * Holds the app-settings payload returned by the GetAppSet call: package and channel identity,
 * counters and limits, copy texts, custom profile fields, registration and payment settings, and
 * keys. Every field has a getter and a setter. Most setters return void, but the two VIP no-ad
 * setters return the model so calls can be chained. toString serialises the whole object with
 * Gson, so its output reflects every field, including those typed as Object.
 */
package cn.vellavex.ttlib.http.model;

import com.google.gson.Gson;

public class FreeTimeModel {

    /**
     * String fields like this stay null until set, and Gson's default toString then leaves them
     * out of the output.
     */
    private String F_SetId;
    private String F_Package;
    private String F_Channel;
    private int F_VersionCode;
    /**
     * Like every int field here it reads 0 until set, and toString always writes it, even when it
     * was never assigned.
     */
    private int F_IsCheck;
    private int F_DisagreeADShow;
    private int F_AdActiveSecond;
    /**
     * Typed Object, so a caller has to check the runtime type before treating the value as a
     * number or as text.
     */
    private Object F_CopyDelaySecond;
    private int F_EnabledMark;
    private String F_CopyText1;
    private String F_CopyText2;
    /**
     * These counters are plain ints with no bounds checks, so the setters accept any value,
     * negatives included.
     */
    private int F_NoAdTimes;
    private int F_ViewAdTimes;
    private int F_CopyTimes;
    /**
     * The create and modify dates are also Object, and toString writes whatever value they hold.
     */
    private Object F_CreateDate;
    private Object F_ModifyDate;
    /**
     * The setters store any value, and nothing in this class ties this limit to F_ViewAllAdMax.
     */
    private int F_ViewJLAdMax;
    private int F_ViewAllAdMax;
    /**
     * The custom_ fields are lower-case, unlike the F_ fields. toString writes the field names as
     * JSON keys, so renaming a field changes that output.
     */
    private int custom_id;
    private String custom_nickname;
    private String custom_avatar;
    private String custom_url;
    private String custom_img;
    private String F_BeianCode;
    private String F_BeianUrl;
    private String F_PayConfirm;
    private String F_PayChannel;
    /**
     * The VIP flags are ints, and their setters return this for chaining.
     */
    private int F_VipNoAdOpen;
    private int F_VipNoAdOther;
    private String F_GaodeKey;
    private String F_WebKey;

    public int getF_IsCheck() {
        return F_IsCheck;
    }

    public void setF_IsCheck(int f_IsCheck) {
        F_IsCheck = f_IsCheck;
    }
    public String getF_GaodeKey() {
        return F_GaodeKey;
    }

    public void setF_GaodeKey(String f_GaodeKey) {
        F_GaodeKey = f_GaodeKey;
    }

    public String getF_WebKey() {
        return F_WebKey;
    }

    public void setF_WebKey(String f_WebKey) {
        F_WebKey = f_WebKey;
    }
    public String getF_SetId() {
        return F_SetId;
    }

    public void setF_SetId(String F_SetId) {
        this.F_SetId = F_SetId;
    }

    public String getF_Package() {
        return F_Package;
    }

    public void setF_Package(String F_Package) {
        this.F_Package = F_Package;
    }

    public String getF_Channel() {
        return F_Channel;
    }

    public void setF_Channel(String F_Channel) {
        this.F_Channel = F_Channel;
    }

    public int getF_VersionCode() {
        return F_VersionCode;
    }

    public void setF_VersionCode(int F_VersionCode) {
        this.F_VersionCode = F_VersionCode;
    }

    public int getF_DisagreeADShow() {
        return F_DisagreeADShow;
    }

    public void setF_DisagreeADShow(int F_DisagreeADShow) {
        this.F_DisagreeADShow = F_DisagreeADShow;
    }

    public int getF_AdActiveSecond() {
        return F_AdActiveSecond;
    }

    public void setF_AdActiveSecond(int F_AdActiveSecond) {
        this.F_AdActiveSecond = F_AdActiveSecond;
    }

    public Object getF_CopyDelaySecond() {
        return F_CopyDelaySecond;
    }

    public void setF_CopyDelaySecond(Object F_CopyDelaySecond) {
        this.F_CopyDelaySecond = F_CopyDelaySecond;
    }

    public int getF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(int F_EnabledMark) {
        this.F_EnabledMark = F_EnabledMark;
    }

    public String getF_CopyText1() {
        return F_CopyText1;
    }

    public void setF_CopyText1(String F_CopyText1) {
        this.F_CopyText1 = F_CopyText1;
    }

    public String getF_CopyText2() {
        return F_CopyText2;
    }

    public void setF_CopyText2(String F_CopyText2) {
        this.F_CopyText2 = F_CopyText2;
    }

    public int getF_NoAdTimes() {
        return F_NoAdTimes;
    }

    public void setF_NoAdTimes(int F_NoAdTimes) {
        this.F_NoAdTimes = F_NoAdTimes;
    }

    public int getF_ViewAdTimes() {
        return F_ViewAdTimes;
    }

    public void setF_ViewAdTimes(int F_ViewAdTimes) {
        this.F_ViewAdTimes = F_ViewAdTimes;
    }

    public int getF_CopyTimes() {
        return F_CopyTimes;
    }

    public void setF_CopyTimes(int F_CopyTimes) {
        this.F_CopyTimes = F_CopyTimes;
    }

    public Object getF_CreateDate() {
        return F_CreateDate;
    }

    public void setF_CreateDate(Object F_CreateDate) {
        this.F_CreateDate = F_CreateDate;
    }

    public Object getF_ModifyDate() {
        return F_ModifyDate;
    }

    public void setF_ModifyDate(Object F_ModifyDate) {
        this.F_ModifyDate = F_ModifyDate;
    }

    public int getF_ViewJLAdMax() {
        return F_ViewJLAdMax;
    }

    public void setF_ViewJLAdMax(int F_ViewJLAdMax) {
        this.F_ViewJLAdMax = F_ViewJLAdMax;
    }

    public int getF_ViewAllAdMax() {
        return F_ViewAllAdMax;
    }

    public void setF_ViewAllAdMax(int F_ViewAllAdMax) {
        this.F_ViewAllAdMax = F_ViewAllAdMax;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public String getCustom_nickname() {
        return custom_nickname;
    }

    public void setCustom_nickname(String custom_nickname) {
        this.custom_nickname = custom_nickname;
    }

    public String getCustom_avatar() {
        return custom_avatar;
    }

    public void setCustom_avatar(String custom_avatar) {
        this.custom_avatar = custom_avatar;
    }

    public String getCustom_url() {
        return custom_url;
    }

    public void setCustom_url(String custom_url) {
        this.custom_url = custom_url;
    }

    public String getCustom_img() {
        return custom_img;
    }

    public void setCustom_img(String custom_img) {
        this.custom_img = custom_img;
    }

    public String getF_BeianCode() {
        return F_BeianCode;
    }

    public void setF_BeianCode(String f_BeianCode) {
        F_BeianCode = f_BeianCode;
    }

    public String getF_BeianUrl() {
        return F_BeianUrl;
    }

    public void setF_BeianUrl(String f_BeianUrl) {
        F_BeianUrl = f_BeianUrl;
    }

    public String getF_PayConfirm() {
        return F_PayConfirm;
    }

    public void setF_PayConfirm(String f_PayConfirm) {
        F_PayConfirm = f_PayConfirm;
    }

    public String getF_PayChannel() {
        return F_PayChannel;
    }

    public void setF_PayChannel(String f_PayChannel) {
        F_PayChannel = f_PayChannel;
    }

    public int getF_VipNoAdOpen() {
        return F_VipNoAdOpen;
    }

    /**
     * Returns this, unlike most setters here, so calls chain, e.g.
     * model.setF_VipNoAdOpen(1).setF_VipNoAdOther(0).
     */
    public FreeTimeModel setF_VipNoAdOpen(int f_VipNoAdOpen) {
        F_VipNoAdOpen = f_VipNoAdOpen;
        return this;
    }

    public int getF_VipNoAdOther() {
        return F_VipNoAdOther;
    }

    public FreeTimeModel setF_VipNoAdOther(int f_VipNoAdOther) {
        F_VipNoAdOther = f_VipNoAdOther;
        return this;
    }


    @Override
    public String toString() {
        // A new Gson is made on each call and reads all fields by reflection; by default it leaves
        // null fields out. So a model with only F_Channel set to "a" prints F_Channel, plus every
        // int field as 0, while the other String and Object fields are absent.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
