/*
 * Generic over the payload type T; errors arrive as a message string, not a Throwable.
 */
package cn.vellavex.ttlib.callback;

/**
 * Result of one request: the data, or the error message.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(String msg);
}
