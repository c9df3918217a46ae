/*
 * A do-nothing Observer that also acts as a LifecycleOwner. Subclasses override only the events
 * they need. The lifecycle is borrowed from the owner passed in, so code that reads lifecycles
 * sees the owner's state.
 */
package cn.vellavex.ttlib.http.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.vellavex.util.Lg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of the ad-config requests. It lives as long as its owner (RxLife reads the owner's
 * lifecycle through it); by default it ignores the result and only logs errors.
 */
public class RootObserver<T> implements Observer<T>, LifecycleOwner {
    private static final String TAG = "RootObserver";
    private final LifecycleOwner mLifecycleOwner;

    public RootObserver(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Passes the call on, so this observer's lifecycle is its owner's lifecycle.
        return mLifecycleOwner.getLifecycle();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // A throwable without a message is logged as "onError: null".
        Lg.e(TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
