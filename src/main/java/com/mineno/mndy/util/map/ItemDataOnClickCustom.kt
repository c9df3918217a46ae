/*
 * Wraps a three-argument lambda as an ItemDataOnClick, forwarding every selection unchanged.
 */
package com.mineno.mndy.util.map

import android.view.View

class ItemDataOnClickCustom<D>(private val itemChooseCall: (View, Int, D) -> Unit) :
    ItemDataOnClick<D> {
    override fun itemChoose(v: View, position: Int, data: D) = itemChooseCall(v, position, data)
}
