/*
 * Keeps a text cell's content and style and lays the content out line by line: the width is the
 * widest line, the height is the line count times the font spacing, and draw stacks the lines so
 * the block is centred on the cell centre.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

/**
 * A text of a watermark. Type says what the app fills in: 0 free text, 1 location, 2 time, 3 date,
 * 4 weekday, 5 weather, 6 temperature, 7 to 10 entries of the CellWXB_Info property. Lines split
 * at "\n" are centred on the cell's centre.
 */
public class CellText extends MarkCell {
    private String content = "";
    private int type;
    /** Font family name; "" is the default typeface. */
    private String fontStyle = "";
    private int color = Color.BLACK;
    private float textSize = 16;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Null becomes an empty string, so the split and isEmpty calls below never meet a null
        // content.
        this.content = content == null ? "" : content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    protected Paint getPaint() {
        // A new Paint on every call, so a subclass such as CellCircleText can change its alignment
        // or style without touching later measurements.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextSize(textSize);
        p.setTextAlign(Paint.Align.CENTER);
        if (!TextUtils.isEmpty(fontStyle)) {
            p.setTypeface(Typeface.create(fontStyle, Typeface.NORMAL));
        }
        return p;
    }

    @Override
    public float getWidth() {
        Paint p = getPaint();
        float w = 0;
        // String.split drops trailing empty parts, so "a\n" counts as one line while "\na" counts
        // as two.
        for (String line : content.split("\n")) {
            w = Math.max(w, p.measureText(line));
        }
        return w;
    }

    @Override
    public float getHeight() {
        // Empty content still splits into one element, so its height is one line of spacing.
        return content.split("\n").length * getPaint().getFontSpacing();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!show || content.isEmpty()) {
            return;
        }
        Paint p = getPaint();
        String[] lines = content.split("\n");
        float spacing = p.getFontSpacing();
        // top is the upper edge of the first line: three lines at spacing 20 around centerY 100
        // give 70, and subtracting the negative ascent moves each baseline down from its line's
        // top.
        float top = centerY - lines.length * spacing / 2;
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], centerX, top + i * spacing - p.ascent(), p);
        }
        canvas.restore();
    }
}
