/*
 * Adapts TextWatcher to three optional lambdas: each callback forwards its arguments unchanged,
 * and a null lambda makes that callback do nothing. The constructor order is before, after, on, so
 * a second positional argument fills afterTextChangedCall; named arguments avoid that mix-up.
 */
package com.mineno.mndy.util.map

import android.text.Editable
import android.text.TextWatcher

class MyTextWatcher(
    private val beforeTextChangedCall: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    private val afterTextChangedCall: ((s: Editable?) -> Unit)? = null,
    private val onTextChangedCall: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedCall?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedCall?.invoke(s, start, before, count)

    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChangedCall?.invoke(s)
    }
}
