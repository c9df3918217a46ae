/*
 * Holds one string field, data, which getData returns typed as Object, so callers must cast or
 * convert it.
 */
package com.mineno.watermark.base;

/**
 * Envelope of an encrypted reply: data holds the AES cipher text of the payload.
 */
public class BaseEntity {
    private String data;

    public Object getData() {
        return data;
    }
}
