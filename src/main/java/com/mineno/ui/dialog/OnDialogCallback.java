/*
 * Generic single-method callback that passes a value of type T.
 */
package com.mineno.ui.dialog;

public interface OnDialogCallback<T> {
    void onClick(T data);
}
