/*
 * Holds one watermark template row and is filled from the list responses that Request_Water
 * delivers. It extends LitePalSupport, so LitePal's save and query calls apply to it. The fields
 * are plain values with getters and setters. F_MarkFileUrl is the one the list fragment uses, to
 * name the cache file and to build the download request.
 */
package com.mineno.watermark.resp;

import org.litepal.crud.LitePalSupport;

public class WaterModel extends LitePalSupport {

    private String F_TempletId;
    private String F_ItemId;
    private String F_TempletCode;
    private String F_TempletName;
    /**
     * Plain int fields default to 0 when a value is never set.
     */
    private int F_Origin;
    private int F_VersionCodeMin;
    private int F_VersionCodeMax;
    private int F_EnabledMark;
    private int F_DeleteMark;
    private String F_CreateDate;
    private String F_CreateUserId;
    private int F_SortCode;
    private String F_ModifyDate;
    private String F_DemoFileUrl;

    private int F_IsDefault;
    /**
     * A path joined to a fixed host prefix when downloading; its text after the last slash becomes
     * the cached file name.
     */
    private String F_MarkFileUrl;

    private String F_ThumbUrl;
    /**
     * Has an int getter and a chainable setter like F_IsDefault; nothing shown here reads it.
     */
    private int F_NeedPay;

    public int getF_NeedPay() {
        return F_NeedPay;
    }

    /**
     * Returns this so it can be chained with setF_IsDefault; the other setters return void and
     * cannot be chained.
     */
    public WaterModel setF_NeedPay(int f_NeedPay) {
        this.F_NeedPay = f_NeedPay;
        return this;
    }

    public int getF_IsDefault() {
        return F_IsDefault;
    }

    /**
     * Chainable like setF_NeedPay.
     */
    public WaterModel setF_IsDefault(int f_IsDefault) {
        this.F_IsDefault = f_IsDefault;
        return this;
    }

    public int getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(int f_SortCode) {
        this.F_SortCode = f_SortCode;
    }

    public int getF_Origin() {
        return F_Origin;
    }

    public void setF_Origin(int f_Origin) {
        this.F_Origin = f_Origin;
    }


    public String getF_CreateUserId() {
        return F_CreateUserId;
    }

    public void setF_CreateUserId(String f_CreateUserId) {
        this.F_CreateUserId = f_CreateUserId;
    }

    public String getF_TempletId() {
        return F_TempletId;
    }

    public void setF_TempletId(String f_TempletId) {
        this.F_TempletId = f_TempletId;
    }

    public String getF_ItemId() {
        return F_ItemId;
    }

    public void setF_ItemId(String f_ItemId) {
        this.F_ItemId = f_ItemId;
    }

    public String getF_TempletCode() {
        return F_TempletCode;
    }

    public void setF_TempletCode(String f_TempletCode) {
        this.F_TempletCode = f_TempletCode;
    }

    public String getF_TempletName() {
        return F_TempletName;
    }

    public void setF_TempletName(String f_TempletName) {
        this.F_TempletName = f_TempletName;
    }

    public int getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(int f_DeleteMark) {
        this.F_DeleteMark = f_DeleteMark;
    }

    public int getF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(int f_EnabledMark) {
        this.F_EnabledMark = f_EnabledMark;
    }

    public String getF_CreateDate() {
        return F_CreateDate;
    }

    public void setF_CreateDate(String f_CreateDate) {
        this.F_CreateDate = f_CreateDate;
    }

    public String getF_ModifyDate() {
        return F_ModifyDate;
    }

    public void setF_ModifyDate(String f_ModifyDate) {
        this.F_ModifyDate = f_ModifyDate;
    }

    public String getF_DemoFileUrl() {
        return F_DemoFileUrl;
    }

    public void setF_DemoFileUrl(String f_DemoFileUrl) {
        this.F_DemoFileUrl = f_DemoFileUrl;
    }

    public String getF_MarkFileUrl() {
        return F_MarkFileUrl;
    }

    /**
     * Changing this changes both the download URL and the cache file name, so a cached file under
     * the old name is no longer found.
     */
    public void setF_MarkFileUrl(String f_MarkFileUrl) {
        this.F_MarkFileUrl = f_MarkFileUrl;
    }

    public int getF_VersionCodeMin() {
        return F_VersionCodeMin;
    }

    public void setF_VersionCodeMin(int f_VersionCodeMin) {
        this.F_VersionCodeMin = f_VersionCodeMin;
    }

    public int getF_VersionCodeMax() {
        return F_VersionCodeMax;
    }

    public void setF_VersionCodeMax(int f_VersionCodeMax) {
        this.F_VersionCodeMax = f_VersionCodeMax;
    }

    public String getF_ThumbUrl() {
        return F_ThumbUrl;
    }

    public void setF_ThumbUrl(String f_ThumbUrl) {
        this.F_ThumbUrl = f_ThumbUrl;
    }

    /**
     * Builds a JSON-shaped string by hand. String fields are wrapped in quotes and int fields are
     * written bare. A null string prints as "null" inside the quotes, and values are appended as
     * is, with no escaping. The fields follow their own order here, not the order they are
     * declared in.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // For example, with F_TempletId "t1", the text starts {"F_TempletId":"t1".
        sb.append("\"F_TempletId\":\"")
                .append(F_TempletId).append('\"');
        sb.append(",\"F_ItemId\":\"")
                .append(F_ItemId).append('\"');
        sb.append(",\"F_TempletCode\":\"")
                .append(F_TempletCode).append('\"');
        sb.append(",\"F_TempletName\":\"")
                .append(F_TempletName).append('\"');
        sb.append(",\"F_DeleteMark\":")
                .append(F_DeleteMark);
        sb.append(",\"F_Origin\":")
                .append(F_Origin);
        sb.append(",\"F_VersionCodeMin\":")
                .append(F_VersionCodeMin);
        sb.append(",\"F_VersionCodeMax\":")
                .append(F_VersionCodeMax);
        sb.append(",\"F_EnabledMark\":")
                .append(F_EnabledMark);
        sb.append(",\"F_CreateDate\":\"")
                .append(F_CreateDate).append('\"');
        sb.append(",\"F_CreateUserId\":\"")
                .append(F_CreateUserId).append('\"');
        sb.append(",\"F_SortCode\":")
                .append(F_SortCode);
        sb.append(",\"F_ModifyDate\":\"")
                .append(F_ModifyDate).append('\"');
        sb.append(",\"F_DemoFileUrl\":\"")
                .append(F_DemoFileUrl).append('\"');
        sb.append(",\"F_MarkFileUrl\":\"")
                .append(F_MarkFileUrl).append('\"');
        sb.append(",\"F_ThumbUrl\":\"")
                .append(F_ThumbUrl).append('\"');
        sb.append(",\"F_IsDefault\":")
                .append(F_IsDefault);
        // F_NeedPay is written last, then the closing brace.
        sb.append(",\"F_NeedPay\":")
                .append(F_NeedPay);
        sb.append('}');
        return sb.toString();
    }
}
