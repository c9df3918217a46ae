// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall (library not served): runs the
// request asynchronously; onBefore, onError and onResponse reach the callback on the main thread.
package com.zhy.http.okhttp.request;

import androidx.annotation.NonNull;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * The callback never gets an onAfter call, while okhttputils' Callback also has onAfter(id),
     * which it calls once the request ends.
     */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.runOnMain(() -> {
            callback.onBefore(request, id);
            OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("request failed, response code " + r.code());
                        }
                        T result = callback.parseNetworkResponse(r, id);
                        OkHttpUtils.runOnMain(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
                    }
                }
            });
        });
    }
}
