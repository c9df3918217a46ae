/* Stand-in for the AMap SDKs' shared core settings (not the SDK's code): keeps the collect flag. */
package com.amap.apis.utils.core.api;

public final class AMapUtilCoreApi {
    private static boolean collectInfoEnable = true;

    private AMapUtilCoreApi() {
    }

    public static void setCollectInfoEnable(boolean enable) {
        collectInfoEnable = enable;
    }
}
