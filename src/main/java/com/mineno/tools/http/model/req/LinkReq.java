/*
 * Request body of the link server carrying one share link url.
 */
package com.mineno.tools.http.model.req;

/**
 * The share link whose video is to be fetched without its watermark.
 */
public class LinkReq {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
