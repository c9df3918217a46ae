/*
 * Gson target of the weather reply; callers read the live entries through getLives.
 */
package com.mineno.camera.net;

import java.util.List;

/**
 * 天气接口的回复：lives 为实况列表
 */
public class BaseWeatherModel {
    private String status;
    private List<LiveModel> lives;

    public List<LiveModel> getLives() {
        return lives;
    }
}
