/*
 * Callback contract through which the map helpers return asynchronous results.
 */
package com.mineno.mndy.util.map

interface DataCall<D> {
    fun postData(data: D)
}
