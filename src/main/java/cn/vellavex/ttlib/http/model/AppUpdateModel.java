/*
 * Holds the payload of the update-check call in TTApi and offers a hand-built, JSON-like toString
 * for logging. Version is a string, and so are the update flags, which callers must compare as
 * text rather than as booleans.
 */
package cn.vellavex.ttlib.http.model;

public class AppUpdateModel {

    /**
     * The only numeric field, so it is the one that can be compared as a number; it reads 0 until
     * set.
     */
    private int VersionCode;
    private String Version;
    /**
     * Kept as the raw text received, so checks on this flag and on IsOut are string comparisons.
     */
    private String IsUpdate;
    private String IsOut;
    private String VersionTime;
    private String AppUrl;
    private String Description;
    private String MarketPackages;
    private String Md5;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getIsOut() {
        return IsOut;
    }

    public void setIsOut(String isOut) {
        IsOut = isOut;
    }

    public String getVersionTime() {
        return VersionTime;
    }

    public void setVersionTime(String versionTime) {
        VersionTime = versionTime;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public String getMarketPackages() {
        return MarketPackages;
    }

    public void setMarketPackages(String marketPackages) {
        MarketPackages = marketPackages;
    }

    @Override
    public String toString() {
        // Each string value is wrapped in quotes without escaping, so a null field prints as the
        // quoted word null.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Written without quotes because it is an int, e.g. {"VersionCode":5,"Version":"1.2",...}.
        sb.append("\"VersionCode\":").append(VersionCode);
        sb.append(",\"Version\":\"").append(Version).append('"');
        sb.append(",\"IsUpdate\":\"").append(IsUpdate).append('"');
        sb.append(",\"VersionTime\":\"").append(VersionTime).append('"');
        sb.append(",\"AppUrl\":\"").append(AppUrl).append('"');
        sb.append(",\"Description\":\"").append(Description).append('"');
        sb.append(",\"MarketPackages\":\"").append(MarketPackages).append('"');
        sb.append(",\"Md5\":\"").append(Md5).append('"');
        sb.append('}');
        return sb.toString();
    }
}
