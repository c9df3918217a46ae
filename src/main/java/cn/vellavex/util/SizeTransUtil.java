package cn.vellavex.util;

/**
 * dp to px for the ad library: the app's SizeTransUtil.
 */
public class SizeTransUtil extends com.mineno.ui.bar.SizeTransUtil {
}
