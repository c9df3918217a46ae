package com.mineno.camera.dialog;

/**
 * Generic listener that receives one value of type T through onClick.
 */
public interface OnDialogCallback<T> {
    void onClick(T t);
}
