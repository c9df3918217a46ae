/*
 * Request payload with the package, device brand and model, OS version, user id and a timestamp.
 * It has setters only and is read through toString, which returns its Gson JSON form.
 */
package cn.vellavex.ttlib.http.model;

import com.google.gson.Gson;

public class V2Req {

    private String F_Package;
    private String Brand;
    private String Model;
    private String os_version;
    private String user_id;
    /**
     * A long, so it reads 0 until set and Gson always writes it, while unset String fields are
     * left out.
     */
    private long timestamp;

    public void setF_Package(String f_Package) {
        F_Package = f_Package;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
