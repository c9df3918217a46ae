/*
 * Gson target with lists nested two levels deep, forecasts and then casts; a list stays null when
 * its key is absent, and every value stays a string as sent.
 */
package com.fh.amap.api.bean;

import java.util.List;

/**
 * Reply of the weather forecast (extensions=all): per city, one cast a day.
 */
public class WeatherAllModel {
    private String status;
    private String info;
    private List<Forecast> forecasts;

    public static class Forecast {
        private String city;
        private String adcode;
        private String reporttime;
        private List<Cast> casts;
    }

    public static class Cast {
        private String date;
        private String week;
        private String dayweather;
        private String nightweather;
        private String daytemp;
        private String nighttemp;
    }
}
