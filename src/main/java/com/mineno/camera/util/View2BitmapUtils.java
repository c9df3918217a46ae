package com.mineno.camera.util;

/**
 * View 转 Bitmap：convertViewToBitmap(view) 按 view 自身大小绘制，同 syvilor 的 View2BitmapUtils
 */
public class View2BitmapUtils extends com.syvilor.library.util.View2BitmapUtils {
}
