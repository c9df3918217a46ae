/*
 * Stand-in for the AMap search SDK's input tips (not the SDK's code): matches the keyword against
 * the place table (name, address, district, city, type). A given city comes first, or is the only
 * one with cityLimit. The answer comes on the main thread: 1000 with the tips, 1901 for an empty
 * keyword, 1902 when the table can't be read.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) throws AMapException {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsListener l = listener;
        List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        if (query == null || TextUtils.isEmpty(query.getKeyword())) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            String city = query.getCity() == null ? "" : query.getCity();
            try {
                List<Tip> others = new ArrayList<>();
                for (PlaceTable.Place p : PlaceTable.all()) {
                    if (!p.matches(query.getKeyword())) {
                        continue;
                    }
                    boolean inCity = !city.isEmpty() && p.inCity(city);
                    if (!inCity && query.getCityLimit() && !city.isEmpty()) {
                        continue;
                    }
                    Tip tip = new Tip(p.id, p.name, p.address, p.adcode, (p.province.equals(p.city) ? "" : p.province) + p.city + p.district, new LatLonPoint(p.lat, p.lon));
                    (inCity ? tips : others).add(tip);
                }
                tips.addAll(others);
            } catch (IOException e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
        }
        int resultCode = code;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onGetInputtips(tips, resultCode));
        }
    }
}
