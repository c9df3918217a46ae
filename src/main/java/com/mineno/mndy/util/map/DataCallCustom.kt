/*
 * Adapts a lambda to DataCall, passing each posted value straight through.
 */
package com.mineno.mndy.util.map

class DataCallCustom<D>(private val postDataCall: (D) -> Unit) : DataCall<D> {
    override fun postData(data: D) = postDataCall(data)
}
