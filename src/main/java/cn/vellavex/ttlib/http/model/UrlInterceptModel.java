/*
 * Its two fields have no accessors; toString is the only code here that reads them.
 */
package cn.vellavex.ttlib.http.model;

/**
 * One entry of the H5 URL-intercept list.
 */
public class UrlInterceptModel {
    private String url;
    private String action;

    @Override
    public String toString() {
        return "UrlInterceptModel{url=" + url + ", action=" + action + "}";
    }
}
