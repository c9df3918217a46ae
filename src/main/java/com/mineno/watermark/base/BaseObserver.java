/*
 * Base RxJava observer for network replies that also serves as a LifecycleOwner by forwarding to
 * the owner given to its constructor. Subclasses supply only onNext, and subscription and
 * completion do nothing.
 */
package com.mineno.watermark.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T>, LifecycleOwner{
    private static final String TAG = "BaseObserver";
    private static final String HTTP_401 = "HTTP 401 Unauthorized";
    private LifecycleOwner lifecycleOwner;

    public BaseObserver(LifecycleOwner lifecycleOwner){
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {

    }

    /**
     * Unless a subclass overrides this, a failure is only logged, and no onNext call follows it.
     */
    @Override
    public void onError(Throwable e) {
        e.getMessage();
        Log.e(TAG, "onError: " + e.getMessage());
    }


    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }
}
