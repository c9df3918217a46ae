/*
 * Read-only template category with no setters. It is Serializable, so it can travel in an Intent
 * or Bundle.
 */
package com.mineno.watermark.resp;

import java.io.Serializable;

/**
 * One template category of the watermark backend: its name (the tab title), its item id (value)
 * and whether it belongs to the collage feature (isPintu 1).
 */
public class WaterClassfyModel implements Serializable {
    private String name;
    private String value;
    private int isPintu;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIsPintu() {
        return isPintu;
    }
}
