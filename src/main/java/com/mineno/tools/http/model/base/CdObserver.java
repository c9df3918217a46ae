/*
 * Base RxJava Observer for API calls. Subclasses supply onNext; subscription and completion do
 * nothing, and errors are only logged unless a subclass overrides onError. An optional
 * LifecycleOwner is kept only to answer getLifecycle.
 */
package com.mineno.tools.http.model.base;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CdObserver<T> implements Observer<T>, LifecycleOwner {
    private static  final String TAG ="BaseObserver";
    private LifecycleOwner lifecycleOwner;
    private static final String HTTP_401 = "HTTP 401 Unauthorized";

    // lifecycleOwner 有值说明是在页面内用此方法
    public CdObserver(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    // lifecycleOwner 没有值说明是在页面外用此方法
    public CdObserver(){ }

    @Override
    public Lifecycle getLifecycle() {
        // Valid only for instances built with a LifecycleOwner. The no-argument constructor leaves
        // the field null, and this call then throws NullPointerException.
        return lifecycleOwner.getLifecycle();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
       e.getMessage();
       Log.e(TAG, "onError: " + e.getMessage() );

    }

    @Override
    public void onComplete() {

    }


}
