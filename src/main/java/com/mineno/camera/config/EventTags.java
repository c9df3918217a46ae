/*
 * Holds a shared string tag for watermark edit events; the field is public and non-final, so any
 * code can reassign it.
 */
package com.mineno.camera.config;

public class EventTags {
    public static String WATER_EDIT = "0x00";
}
