/*
 * Extends SPUtils with a key name for the front camera setting, and passes the free watermark edit
 * count through to FreeConfig with the application context, so both places see one counter.
 */
package com.mineno.camera.sp;

import com.mineno.tools.free.FreeConfig;
import com.mineno.tools.util.SPUtils;
import com.mineno.ui.app.RootAppImpl;

/**
 * 相机的本地存储：get/put 同 SPUtils；免费修改水印的次数即 FreeConfig 的 freepolicy2 计数
 * （编辑器保存时扣减的那一个）。
 */
public class SP extends SPUtils {

    public static String isUseFrontCamera = "is_use_front_camera";

    public static int getFreeModifyTimes() {
        return FreeConfig.getFreeModifyTimes2(RootAppImpl.getContext());
    }

    public static void setFreeModifyTimes(int times) {
        FreeConfig.setFreeModifyTimes2(RootAppImpl.getContext(), times);
    }
}
