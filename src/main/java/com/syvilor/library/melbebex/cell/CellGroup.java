/*
 * Holds a watermark's size and its cells. draw paints the cells in list order, so later cells
 * cover earlier ones; any scaling to screen pixels is left to the caller's canvas.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole watermark: its size in template units and its cells.
 */
public class CellGroup {
    private float width;
    private float height;
    private List<MarkCell> childrenCell = new ArrayList<>();

    public List<MarkCell> getChildrenCell() {
        return childrenCell;
    }

    public void setChildrenCell(List<MarkCell> childrenCell) {
        // The list itself is stored, so the group and the caller then share it.
        this.childrenCell = childrenCell;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * The size is set apart from the cells; nothing here derives it from them.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas) {
        for (MarkCell cell : childrenCell) {
            cell.draw(canvas);
        }
    }
}
