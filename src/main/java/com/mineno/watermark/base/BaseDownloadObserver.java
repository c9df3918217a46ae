/*
 * Maps RxJava's Observer onto two callbacks: every onNext goes to onDownloadSuccess and onError
 * goes to onDownloadError. Subscription and completion are ignored. The Disposable is not kept, so
 * nothing here can cancel the download.
 */
package com.mineno.watermark.base;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a file download. It is not tied to the owner's lifecycle: a download that a closed
 * sheet started still hands its file over.
 */
public abstract class BaseDownloadObserver<T> implements Observer<T> {
    /**
     * Kept for subclasses, because this class never reads it.
     */
    protected final LifecycleOwner lifecycleOwner;

    public BaseDownloadObserver(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    protected abstract void onDownloadSuccess(T t);

    protected abstract void onDownloadError(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownloadError(e);
    }

    @Override
    public void onComplete() {
    }
}
