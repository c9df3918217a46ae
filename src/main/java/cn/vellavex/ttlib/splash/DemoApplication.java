/*
 * Static holder of one Context: CONTEXT is null until init runs, and each init call replaces it.
 */
package cn.vellavex.ttlib.splash;

import android.content.Context;

/**
 * Keeps the application context for the splash helpers.
 */
public class DemoApplication {
    public static Context CONTEXT;

    public static void init(Context appContext) {
        CONTEXT = appContext;
    }
}
