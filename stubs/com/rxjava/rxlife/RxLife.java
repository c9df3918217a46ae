// Stand-in for RxLife's com.rxjava.rxlife.RxLife (library not served): observable.as(RxLife.as(owner))
// ties a subscription to a LifecycleOwner; it is disposed when the owner reaches ON_DESTROY (or at
// once if the owner is already destroyed), and nothing reaches the observer after that.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
