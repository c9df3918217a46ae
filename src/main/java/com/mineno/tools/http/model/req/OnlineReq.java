/*
 * Request body carrying the version code for the status query.
 */
package com.mineno.tools.http.model.req;

/**
 * Asks for the store status of this app version (code = version code).
 */
public class OnlineReq {
    private int code;

    public void setCode(int code) {
        this.code = code;
    }
}
