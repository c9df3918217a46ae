package com.mineno.camera.util;

import com.syvilor.library.util.WaterBitmapUtil;

/**
 * 图片合成：mergeBitmap(照片, 水印层) 把水印层缩放到照片大小后叠加，同 WaterBitmapUtil
 */
public class BitmapUtil extends WaterBitmapUtil {
}
