package cn.vellavex.util;

/**
 * Short toast: the ad library's TToast.show.
 */
public class ToastUtils extends TToast {
}
