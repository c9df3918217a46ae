/*
 * The four fields have getters but no setters, so values come only from deserialization, and any
 * absent key reads back as null.
 */
package apache.rio.kluas_third.wx.bean;

/**
 * Web page share given as JSON: address, title, description and icon URL.
 */
public class ShareModel {
    private String url;
    private String title;
    private String description;
    private String icon;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
