/*
 * Gson-filled live-weather record; every value is kept as a string, and only weather and
 * temperature have getters.
 */
package com.fh.amap.api.bean;

/**
 * Live weather of one city.
 */
public class WbaseModel {
    private String province;
    private String city;
    private String adcode;
    private String weather;
    private String temperature;
    private String winddirection;
    private String windpower;
    private String humidity;
    private String reporttime;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
