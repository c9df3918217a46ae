package com.mineno.tools.http.model.resp;

/**
 * Payload of getShare; nothing in the app reads it yet.
 */
public class ShareResp {
}
