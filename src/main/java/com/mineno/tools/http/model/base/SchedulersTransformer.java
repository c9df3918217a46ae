/*
 * Use it with compose: the request runs on an io thread, and observers such as BaseObserver get
 * onNext, onError and onComplete on the main thread, so they may touch views.
 */
package com.mineno.tools.http.model.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its result to the Android main thread.
 */
public class SchedulersTransformer {

    public static <T> ObservableTransformer<T, T> default_scheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
