/*
 * Draws a badge: a 2-pixel outline in its colour, rotated about the centre, then each info text
 * cell on its own.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A badge: a framed box with info lines, each of which can be shown or hidden.
 */
public class CellWXB extends MarkCell {
    private final List<CellText> infoCells = new ArrayList<>();
    private int color;

    public CellWXB(int color) {
        this.color = color;
    }

    public List<CellText> getInfoCells() {
        return infoCells;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!show) {
            return;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        // The frame uses the stored width and height; nothing here sizes it from the info lines.
        canvas.drawRect(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2, p);
        canvas.restore();
        // The info cells are drawn after restore, so they keep their own centres and rotation and
        // don't turn with the frame.
        for (CellText info : infoCells) {
            info.draw(canvas);
        }
    }
}
