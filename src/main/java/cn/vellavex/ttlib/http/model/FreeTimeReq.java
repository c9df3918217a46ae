/*
 * Request body for the app-settings call, filled through setters only. toString turns the object
 * into JSON, with each field name as its key.
 */
package cn.vellavex.ttlib.http.model;

import com.google.gson.Gson;

/**
 * Body of the app-settings request; read back as JSON through toString (field names as keys).
 */
public class FreeTimeReq {
    private String F_Package;
    private String F_Channel;
    private String F_VersionCode;
    private String Brand;
    private String IsVip;

    public void setF_Package(String f_Package) {
        F_Package = f_Package;
    }

    public void setF_Channel(String f_Channel) {
        F_Channel = f_Channel;
    }

    public void setF_VersionCode(String f_VersionCode) {
        F_VersionCode = f_VersionCode;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setIsVip(String isVip) {
        IsVip = isVip;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default, so with only package and channel set the output
        // is {"F_Package":…,"F_Channel":…}.
        return new Gson().toJson(this);
    }
}
