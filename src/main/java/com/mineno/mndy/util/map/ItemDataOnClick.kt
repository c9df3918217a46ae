/*
 * Item-selection callback receiving the clicked view, its position and data.
 */
package com.mineno.mndy.util.map

import android.view.View

interface ItemDataOnClick<D> {
    fun itemChoose(v: View, position: Int, data: D)
}
