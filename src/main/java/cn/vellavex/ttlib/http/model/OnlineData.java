/*
 * Holds the customer-service settings. The fields can only be written through setters and have no
 * getters.
 */
package cn.vellavex.ttlib.http.model;

/**
 * The customer-service settings sent with the app settings.
 */
public class OnlineData {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int custom_id;
    private String custom_nickname;
    private String custom_avatar;
    private String custom_url;
    private String custom_img;

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setCustom_nickname(String custom_nickname) {
        this.custom_nickname = custom_nickname;
    }

    public void setCustom_avatar(String custom_avatar) {
        this.custom_avatar = custom_avatar;
    }

    public void setCustom_url(String custom_url) {
        this.custom_url = custom_url;
    }

    public void setCustom_img(String custom_img) {
        this.custom_img = custom_img;
    }
}
