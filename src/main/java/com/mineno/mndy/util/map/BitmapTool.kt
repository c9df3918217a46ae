/*
 * Renders a marker image for the map: the mark icon, then a rounded white label box holding the
 * given text. The canvas is twice the content width, and the content starts just left of the
 * middle. The icon is decoded once per instance.
 */
package com.mineno.mndy.util.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.mineno.mndy.R

class BitmapTool {
    /**
     * Decoded from the app resources when the object is built, so AppDisposition.appContext must
     * already be assigned.
     */
    private val decodeResource =
        BitmapFactory.decodeResource(AppDisposition.appContext.resources, R.mipmap.map_icon_mark)

    fun createBitmap(text: String): Bitmap {
        val paint = Paint().apply {
            textSize = 40F
            isAntiAlias = true
        }
        val offsetX = paint.measureText(text).toInt()
        // With an icon 60 px wide and text measuring 100 px, the width is (60+100+30)*2 = 380 and
        // transparentWidth is 183. The icon spans 183–243 and the box spans 253–373, leaving 7 px
        // spare on the right.
        val width = (decodeResource.width + offsetX + 30) * 2
        val bitmap = Bitmap.createBitmap(width, decodeResource.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Left half stays transparent so the icon sits centred on the marker anchor
        val transparentWidth = decodeResource.width + offsetX + 30 - 7
        canvas.drawBitmap(
            decodeResource, null, RectF(
                transparentWidth.toFloat(),
                0F,
                decodeResource.width.toFloat() + transparentWidth.toFloat(),
                decodeResource.height.toFloat()
            ), paint
        )
        val paint1 = Paint().apply {
            color = Color.parseColor("#EB4671")
            style = Paint.Style.STROKE
            strokeWidth = 1.5F
        }
        val paint2 = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        // The box starts 10 px after the icon and sits 20 px below the top. It is 20 px wider than
        // the text, giving 10 px of padding on each side of the text.
        val rectF = RectF(
            transparentWidth.toFloat() + decodeResource.width + 10F,
            20F,
            transparentWidth.toFloat() + decodeResource.width + 30F + offsetX,
            decodeResource.height.toFloat()
        )
        // The fill is drawn before the stroke so that the outline stays visible on top.
        canvas.drawRoundRect(rectF, 30F, 30F, paint2)
        canvas.drawRoundRect(rectF, 30F, 30F, paint1)
        paint.color = Color.parseColor("#EB4671")
        // The baseline sits 25 px below the vertical middle, inside the box that starts at y=20.
        canvas.drawText(
            text,
            transparentWidth.toFloat() + decodeResource.width + 20F,
            decodeResource.height / 2F + 25F,
            paint
        )
        return bitmap
    }
}
