/*
 * Top-level helpers for toasts, view snapshots, downscaled image decoding, saving a bitmap as PNG
 * with a media-scan broadcast, and starting an activity by type; those needing a Context use
 * AppDisposition.appContext.
 */
package com.mineno.mndy.util.map

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Like any Toast, it must be called from a thread with a Looper, normally the main thread.
 */
fun String.showToast() {
    Toast.makeText(AppDisposition.appContext, this, Toast.LENGTH_LONG).show()
}


/**
 * Takes a tag but has an empty body, so calls log nothing.
 */
fun String.showLog(logLocation: String = "") {
}

/**
 * Draws the view at its current size onto a new ARGB_8888 bitmap, painting white first when it has
 * no background; the view must already be measured, since a zero width or height makes
 * createBitmap throw.
 */
fun getViewBitmap(view: View): Bitmap {
    val returnedBitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888);
    val canvas: Canvas = Canvas(returnedBitmap);
    view.layout(view.left, view.top, view.right, view.bottom);
    val bgDrawable = view.background;
    if (bgDrawable != null)
    //has background drawable, then draw it on the canvas
        bgDrawable.draw(canvas)
    else
    //does not have background drawable, then draw white background on the canvas
        canvas.drawColor(Color.WHITE);
    view.draw(canvas);
    return returnedBitmap;
}


/**
 * Decodes twice. The bounds-only pass fills outWidth and outHeight, sumSimple turns them into a
 * sample size, and the stream opened at the start is then decoded at that size in RGB_565, which
 * has no alpha.
 */
fun bitmapComp(url: String, number: Int): Bitmap? {
    val data = FileInputStream(url)
    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.RGB_565

    // 首先设置 inJustDecodeBounds = true 来解析尺寸
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(url, options)
    options.inSampleSize = sumSimple(options, 100f, 100f, number)
    // 解析完后设置 options.inJustDecodeBounds = false
    options.inJustDecodeBounds = false

    return BitmapFactory.decodeStream(data, Rect(10, 10, 10, 10), options)

}

/**
 * If either side exceeds the 100-pixel target, the longer side divided by 100 and rounded is used;
 * otherwise number is kept. A 4000×3000 image gives 40, which the decoder rounds down to the power
 * of two 32.
 */
private fun sumSimple(options: BitmapFactory.Options, width: Float, height: Float,number: Int):Int{
    val outWidth: Int = options.outWidth
    val outHeight: Int = options.outHeight
    var inSampleSize: Int = number
    if (outWidth > width || outHeight > height) {
        if (outWidth > outHeight) {
            inSampleSize = (outWidth.toFloat() / width).roundToInt()
        } else {
            inSampleSize = (outHeight.toFloat() / height).roundToInt()
        }
    }
    return inSampleSize
}


/**
 * Writes the bitmap as PNG, where the quality of 100 is ignored, into path or DCIM/Camera,
 * creating folders as needed. A null fileName is replaced by the current milliseconds. Returns the
 * file path, or an empty string after any exception.
 */
fun Bitmap.saveImage(path: String? = null, fileName: String? = null): String {
    return try {
        //获取文件夹路径，如果没有则创建
        val file = if (path != null) File(path) else File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "/Camera"
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        //文件名
        val imageFileName = fileName ?: System.currentTimeMillis().toString()

        //创建空文件
        val url = file.path + "/${imageFileName}.png"
        val file1 = File(url)
        file1.createNewFile()
        //输出流  写数据
        val outputStream: FileOutputStream = FileOutputStream(file1) // 保存图片到指定路径
        //调用compress方法压缩
        this.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        //刷新
        outputStream.flush()
        //关闭输出流
        outputStream.close()
        //通知系统相册刷新
        refreshDCIM(AppDisposition.appContext, file1)
        //返回文件夹路径+文件名
        file1.path
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun refreshDCIM(mContext: Context, file: File) {

    if (!file.exists()) {
        return

    }
    var scannerIntent: Intent
    // A missing file does nothing. A directory triggers a mount broadcast to the media provider's
    // receiver for all of external storage, while a single file gets a scan request for that file
    // alone.
    if (file.isDirectory()) {
        scannerIntent = Intent(Intent.ACTION_MEDIA_MOUNTED)
        scannerIntent.setClassName(
            "com.android.providers.media",
            "com.android.providers.media.MediaScannerReceiver"
        )
        scannerIntent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()))

    } else {
        scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scannerIntent.setData(Uri.fromFile(file));

    }
    mContext.sendBroadcast(scannerIntent)

}

/**
 * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application context
 * rather than from an Activity.
 */
inline fun <reified A : Any> myStartActivity() {
    Intent(AppDisposition.appContext, A::class.java).apply {
        this.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppDisposition.appContext.startActivity(this)
    }

}
