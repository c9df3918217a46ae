/*
 * Draws a stamp: the content laid along a circle of the given radius and centred at its top, then
 * a ring one text size further out, drawn with the same paint.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A text set along the upper arc of a circle, inside a ring of the same colour (a stamp).
 */
public class CellCircleText extends CellText {
    private float radius;

    public CellCircleText(float radius) {
        this.radius = radius;
    }

    @Override
    public float getWidth() {
        // The ring's centre line sits at radius + textSize, so the box is its diameter; radius 40
        // with size 10 gives 100.
        return 2 * (radius + getTextSize());
    }

    @Override
    public float getHeight() {
        return getWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!show) {
            return;
        }
        Paint p = getPaint();
        // Left alignment makes the offset below the start of the text, which is why half the text
        // width is taken off it.
        p.setTextAlign(Paint.Align.LEFT);
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // the path starts at 3 o'clock and runs clockwise, so 12 o'clock lies at 3/4 of it
        float offset = (float) (2 * Math.PI * radius * 0.75) - p.measureText(getContent()) / 2;
        canvas.drawTextOnPath(getContent(), path, offset, 0, p);
        // The text paint is reused here, so the ring takes the text colour; its stroke is an
        // eighth of the text size.
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(getTextSize() / 8);
        canvas.drawCircle(centerX, centerY, radius + getTextSize(), p);
        canvas.restore();
    }
}
