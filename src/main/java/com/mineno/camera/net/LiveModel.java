/*
 * Holds one live weather entry's condition text and temperature, both kept as strings.
 */
package com.mineno.camera.net;

/**
 * 一条实况天气
 */
public class LiveModel {
    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
