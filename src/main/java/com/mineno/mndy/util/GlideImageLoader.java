/*
 * Loads a picture path into an ImageView for the picker.
 */
package com.mineno.mndy.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rx.img.ImageLoader;

/**
 * The picker's image loader, drawing through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(ImageView imageView, String path, int width, int height) {
        // override scales the decode to the requested size, and centerCrop fills that size,
        // cutting off the edges that overflow.
        Glide.with(imageView.getContext()).load(path).override(width, height).centerCrop().into(imageView);
    }
}
