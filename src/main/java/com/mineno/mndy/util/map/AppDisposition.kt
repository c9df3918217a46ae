/*
 * Process-wide holders; reading either before it is assigned throws, so set both at startup.
 */
package com.mineno.mndy.util.map

import android.app.Application

object AppDisposition {
    lateinit var appContext: Application
    lateinit var mySharedPreferences: MySharedPreferences
}
