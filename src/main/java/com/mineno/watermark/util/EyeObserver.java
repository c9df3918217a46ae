/*
 * Leaves only onNext abstract. Subscription, completion and errors are ignored, so a failed stream
 * ends without any callback here.
 */
package com.mineno.watermark.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that only needs onNext.
 */
public abstract class EyeObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
