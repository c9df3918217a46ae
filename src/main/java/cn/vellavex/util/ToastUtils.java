package cn.vellavex.util;

import android.content.Context;

public class ToastUtils {

    public static void show(Context context, String msg) {
        TToast.show(context, msg);
    }
}
