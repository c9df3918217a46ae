/* Stand-in for the AMap map SDK's MapsInitializer (not the SDK's code): the privacy calls only. */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Empty; the SDK shows no map without these calls.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
