/*
 * Gson target whose pois list stays empty, not null, when the reply has no pois key.
 */
package com.fh.amap.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a nearby search.
 */
public class PiosModels {
    private String status;
    private String count;
    private List<PiosModel> pois = new ArrayList<>();

    public List<PiosModel> getPois() {
        return pois;
    }
}
