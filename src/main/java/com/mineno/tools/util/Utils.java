/*
 * Formats epoch seconds as local-time text that is safe to use in file names.
 */
package com.mineno.tools.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** Seconds since the epoch as a file-name-safe local time, e.g. 20240131_235959. */
    public static String formatDateTime(long seconds) {
        // The seconds are multiplied by 1000 because Date takes milliseconds, and Locale.US keeps
        // the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(seconds * 1000));
    }
}
