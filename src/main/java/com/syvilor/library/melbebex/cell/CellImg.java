/*
 * Draws a picture cell: the file is decoded on the first draw and kept, then drawn rotated about
 * the cell centre and stretched to the cell box.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A picture of a watermark, read from a file path and drawn into the cell's box.
 */
public class CellImg extends MarkCell {
    private String path;
    /**
     * Marked transient and decoded on demand; after a failed decode it stays null, so each draw
     * tries the file again and draws nothing.
     */
    private transient Bitmap bitmap;

    public CellImg(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null && path != null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        drawBitmap(canvas, bitmap, this);
    }

    /** Draws bitmap into the cell's box (or at its own size when the box is empty). */
    static void drawBitmap(Canvas canvas, Bitmap bitmap, MarkCell cell) {
        if (!cell.show || bitmap == null) {
            return;
        }
        // Each side falls back on its own: width 0 and height 50 on a 200x100 image give a 200x50
        // box.
        float w = cell.width > 0 ? cell.width : bitmap.getWidth();
        float h = cell.height > 0 ? cell.height : bitmap.getHeight();
        canvas.save();
        canvas.rotate(cell.rotation, cell.centerX, cell.centerY);
        canvas.drawBitmap(bitmap, null, new RectF(cell.centerX - w / 2, cell.centerY - h / 2,
                cell.centerX + w / 2, cell.centerY + h / 2), null);
        canvas.restore();
    }
}
