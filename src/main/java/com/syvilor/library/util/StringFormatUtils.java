package com.syvilor.library.util;

/**
 * The watermark library's date and time formats; the same as the camera's.
 */
public class StringFormatUtils extends com.mineno.camera.util.StringFormatUtils {
}
