package com.mineno.watermark.req;

/**
 * Reply of WatermarkAPI.getWeather, which nothing calls.
 */
public class BaseWeatherModel {
}
