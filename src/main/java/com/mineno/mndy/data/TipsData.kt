package com.mineno.mndy.data

/**
 * One search suggestion of the map tab: its city or district, name and position.
 */
data class TipsData(val city: String?, val name: String?, val latitude: Double, val longitude: Double)
