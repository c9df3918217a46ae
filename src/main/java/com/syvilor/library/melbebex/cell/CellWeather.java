/*
 * Holds a weather icon chosen elsewhere and draws it through CellImg.drawBitmap, so it fills the
 * cell box, rotates about the centre and draws nothing until a bitmap is set.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A weather icon. Style is the assets folder of the icon set (e.g. "weather/w1/"); the app picks
 * the icon and hands it in with setPngBitmap.
 */
public class CellWeather extends MarkCell {
    /**
     * Only stored and returned here; draw never reads it.
     */
    private String style;
    private Bitmap pngBitmap;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setPngBitmap(Bitmap pngBitmap) {
        this.pngBitmap = pngBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        CellImg.drawBitmap(canvas, pngBitmap, this);
    }
}
