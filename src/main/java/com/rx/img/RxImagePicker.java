/*
 * Holds one process-wide ImageLoader set through init, and a later init replaces the earlier one.
 */
package com.rx.img;

/**
 * Entry of the image picker library: the app hands it the loader that draws picked images
 * (the app opens none of the picker's own screens).
 */
public class RxImagePicker {

    private static ImageLoader sImageLoader;

    public static void init(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }
}
