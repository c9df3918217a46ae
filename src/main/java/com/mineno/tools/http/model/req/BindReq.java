package com.mineno.tools.http.model.req;

/**
 * Body of the bind call; nothing in the app fills it yet.
 */
public class BindReq {
}
