/*
 * Base callback for an ad load, reporting either an error with a code and message or completion.
 */
package cn.vellavex.ttlib.callback;

public interface AdLoadCallback {
    void onError(int code, String message);

    void onOver();
}
