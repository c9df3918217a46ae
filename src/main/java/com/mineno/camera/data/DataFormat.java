/*
 * Defines watermark format presets, each pairing a date pattern, a time pattern and a lat/long
 * format name string, all readable and replaceable through the getters and setters.
 */
package com.mineno.camera.data;

import java.io.Serializable;

public enum DataFormat implements Serializable {
    DATAFORMAT0("yyyy-MM-dd", "latlang_format_1"),
    DATAFORMAT1("yyyy-MM-dd", "HH:mm:ss", "latlang_format_1"),
    DATAFORMAT2("yyyy.MM.dd", "latlang_format_1"),
    DATAFORMAT3("yyyy/MM/dd", "latlang_format_1"),
    DATAFORMAT4("yyyy.MM.dd", "latlang_format_2"),
    DATAFORMAT5("yyyy年MM月dd日", "latlang_format_1");

    private String dateFormat;
    private String timeFormat;
    private String latLangFormat;

    /**
     * Presets built with this constructor get "HH:mm", so DATAFORMAT1 is the only preset whose
     * time pattern includes seconds.
     */
    DataFormat(String dateFormat, String latLangFormat) {
        this.dateFormat = dateFormat;
        this.timeFormat = "HH:mm";
        this.latLangFormat = latLangFormat;
    }

    DataFormat(String dateFormat, String timeFormat, String latLangFormat) {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.latLangFormat = latLangFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Each constant is a single process-wide instance, so a setter changes that preset for all
     * code using it. Java serializes enums by name only, so such changes are not carried through
     * serialization.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getLatLangFormat() {
        return latLangFormat;
    }

    public void setLatLangFormat(String latLangFormat) {
        this.latLangFormat = latLangFormat;
    }
}
