/*
 * Requests coarse and fine location through PermissionsManager and reports the result to a
 * callback, keeping its state in the companion so all instances share it. After a grant, later
 * calls report true at once without asking again. After a denial, calls within the next 60000 ms
 * return without invoking the callback. A denial is also saved to preferences, so isFirstLocation
 * starts false in later runs.
 */
package com.mineno.mndy.util.map

import android.Manifest
import android.content.Context
import cn.torretia.permissions.manager.PermissionsManager

class PermissionsTool {

    companion object {
        /**
         * True until a denial has been saved under "isFirstLocation"; it is passed to both builder
         * options.
         */
        private var isFirstLocation = !AppDisposition.mySharedPreferences.getDataBoolean("isFirstLocation")
        private var isGranted = false
        private var lastDenialTime: Long = 0
        /**
         * Resets the in-memory state only; the saved flag stays, and it is read again only when
         * the companion first loads.
         */
        fun init() {
            isFirstLocation = true;isGranted = false;lastDenialTime = 0
        }

    }

    fun requestLocation(
        context: Context,
        description: String,
        dataCall: (isSuccess: Boolean) -> Unit
    ) {
        if (isGranted) {
            lastDenialTime = 0
            dataCall(true)
            return
        }
        //申请权限间隔时长 ms
        if (System.currentTimeMillis() - lastDenialTime <= 60000) return
        PermissionsManager.init()
            .setRefuseData(isFirstLocation) //设置被拒绝是否回调
            .setPrepositionData(isFirstLocation) //是否显示申请权限前的提示
            .setPermissionsData(
                description,  //设置权限说明
                listOf(
                    //设置需要申请的权限
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ).request(context) { isSuccess ->
                dataCall(isSuccess)
                if (!isSuccess) {
                    isGranted = false
                    lastDenialTime = System.currentTimeMillis()
                    isFirstLocation = false;AppDisposition.mySharedPreferences.setDataBoolean("isFirstLocation", true)
                } else {
                    isGranted = true
                }
            }


    }

}
