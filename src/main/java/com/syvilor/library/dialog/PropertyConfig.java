/*
 * Lazily loads one Properties object from the app's assets and shares it across the process. The
 * first getAppConfig call reads the file with the application context, and later calls return the
 * same instance. If the file cannot be opened, the properties stay empty and every lookup returns
 * null.
 */
package com.syvilor.library.dialog;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's watermark settings, read once from assets/appConfig.properties (UTF-8): the texts of
 * stamp cells (CellCircleText_Info) and badges (CellWXB_Info, CellWXB_Hide).
 */
public class PropertyConfig {
    private static PropertyConfig appConfig;
    private final Properties properties = new Properties();

    private PropertyConfig(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open("appConfig.properties"), StandardCharsets.UTF_8)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two threads cannot both build and load an instance.
     */
    public static synchronized PropertyConfig getAppConfig(Context context) {
        if (appConfig == null) {
            // The application context keeps the shared instance from holding on to an activity.
            appConfig = new PropertyConfig(context.getApplicationContext());
        }
        return appConfig;
    }

    /** The value, or null when it is not set. */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
