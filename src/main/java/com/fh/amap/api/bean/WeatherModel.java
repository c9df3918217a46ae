/*
 * Gson target whose lives list is null, not empty, when the reply omits it.
 */
package com.fh.amap.api.bean;

import java.util.List;

/**
 * Reply of the live weather (extensions=base).
 */
public class WeatherModel {
    private String status;
    private String info;
    private List<WbaseModel> lives;

    public List<WbaseModel> getLives() {
        return lives;
    }
}
