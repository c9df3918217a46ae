/*
 * Base for RxJava observers that only need onNext: subscription and completion are ignored, and an
 * error ends as one error log line with its message.
 */
package com.mineno.camera.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只需实现 onNext 的观察者，错误只记日志
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError(), " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
