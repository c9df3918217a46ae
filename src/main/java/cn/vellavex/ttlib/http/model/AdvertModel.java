/*
 * Serves as both the JSON shape from the server and a LitePal table row. Through LitePal the field
 * names are also the column names, so renaming a field changes the stored column as well as the
 * JSON key. Most fields have only getters. advert_param_2 and advert_param_6 are the only ones
 * with setters, so they are the only values that code can change after loading.
 */
package cn.vellavex.ttlib.http.model;

import org.litepal.crud.LitePalSupport;

/**
 * One ad placement from the ad-config server, stored in the "urpapa_ad" database. For an SDK ad,
 * advert_location is the placement key, param_0 the SDK app id, param_1 the code id and param_2 the
 * ad type code; for a click banner, advert_type is the click action and the params its targets.
 * is_open is "1" for a placement in use.
 */
public class AdvertModel extends LitePalSupport {
    private String advert_location;
    private String advert_title;
    /**
     * Has no getter here; toString is the only place in this class that reads it.
     */
    private String is_open;
    private String advert_param_0;
    private String advert_param_1;
    private String advert_param_2;
    private String advert_param_3;
    private String advert_param_4;
    private String advert_param_6;
    private String aid;
    /**
     * Unlike the param fields, this is an int, and for a click banner it selects the click action.
     */
    private int advert_type;
    private int browser_open;
    private int height;
    private int width;

    public String getAdvert_location() {
        return advert_location;
    }

    public String getAdvert_title() {
        return advert_title;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }

    public String getAdvert_param_1() {
        return advert_param_1;
    }

    public String getAdvert_param_2() {
        return advert_param_2;
    }

    /**
     * One of the only two setters; the other fields keep the values they were loaded with.
     */
    public void setAdvert_param_2(String advert_param_2) {
        this.advert_param_2 = advert_param_2;
    }

    public String getAdvert_param_3() {
        return advert_param_3;
    }

    public String getAdvert_param_4() {
        return advert_param_4;
    }

    public String getAdvert_param_6() {
        return advert_param_6;
    }

    public void setAdvert_param_6(String advert_param_6) {
        this.advert_param_6 = advert_param_6;
    }

    public String getAid() {
        return aid;
    }

    public int getAdvert_type() {
        return advert_type;
    }

    public int getBrowser_open() {
        return browser_open;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Lists every field, is_open included, so log output shows the whole record.
        return "AdvertModel{advert_location=" + advert_location + ", advert_title=" + advert_title
                + ", is_open=" + is_open + ", advert_param_0=" + advert_param_0
                + ", advert_param_1=" + advert_param_1 + ", advert_param_2=" + advert_param_2
                + ", advert_param_3=" + advert_param_3 + ", advert_param_4=" + advert_param_4
                + ", advert_param_6=" + advert_param_6 + ", aid=" + aid + ", advert_type=" + advert_type
                + ", browser_open=" + browser_open + ", height=" + height + ", width=" + width + "}";
    }
}
