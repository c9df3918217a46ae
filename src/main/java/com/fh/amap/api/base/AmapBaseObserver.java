/*
 * Base RxJava observer for map replies, with no-op subscribe and complete hooks.
 */
package com.fh.amap.api.base;

import com.fh.amap.map.utils.MLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one map web API reply. Subclasses take the reply in onNext; a failed call is
 * logged unless onError is overridden.
 */
public abstract class AmapBaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so a subscribed request cannot be cancelled through this
     * observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        MLogger.e("map web api failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
