/*
 * A generic click callback carrying an item's position and its value.
 */
package com.syvilor.library.photoEdit.adapter;

public interface OnAdapterClickCallback<T> {
    void onClick(int position, T value);
}
