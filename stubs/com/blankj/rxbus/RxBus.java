// Stand-in for com.blankj.rxbus.RxBus (library not served): a tagged event bus. A post reaches every
// subscription with the same tag whose Callback type accepts the event; callbacks run on the main
// thread (at once when posted from it). Written from the app's callers.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        synchronized (subscriptions) {
            subscriptions.add(new Subscription(subscriber, tag, callback));
        }
    }

    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.type.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.deliver(event);
            } else {
                main.post(() -> s.deliver(event));
            }
        }
    }

    /** Drops every subscription of this subscriber. */
    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            subscriptions.removeIf(s -> s.subscriber == subscriber);
        }
    }

    private boolean isSubscribed(Subscription s) {
        synchronized (subscriptions) {
            return subscriptions.contains(s);
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<Object> callback;
        final Class<?> type;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = (Callback<Object>) callback;
            this.type = eventType(callback);
        }

        void deliver(Object event) {
            // a subscriber that unregistered before a queued delivery ran gets nothing
            if (isSubscribed(this)) {
                callback.onEvent(event);
            }
        }
    }

    /** The T of the callback's Callback<T> superclass; Object when it can't be read. */
    private static Class<?> eventType(Callback<?> callback) {
        Type sup = callback.getClass().getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }
}
