/*
 * A single-method hook for drawing an image file into a view; RxImagePicker.init stores the
 * implementation.
 */
package com.rx.img;

import android.widget.ImageView;

/**
 * Draws the image at path into imageView, scaled to width x height.
 */
public interface ImageLoader {
    void display(ImageView imageView, String path, int width, int height);
}
