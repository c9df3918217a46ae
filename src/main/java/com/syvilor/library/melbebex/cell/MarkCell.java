/*
 * Base of all watermark cells: it keeps the centre, box size, rotation and visibility that
 * subclasses read directly when drawing, and offers a shallow copy for editing.
 */
package com.syvilor.library.melbebex.cell;

import android.graphics.Canvas;

/**
 * One element of a watermark, placed by its centre in the group's coordinates (SVG user units)
 * and rotated about that centre.
 */
public abstract class MarkCell implements Cloneable {
    protected float centerX;
    protected float centerY;
    /**
     * Subclasses may report another size through getWidth and getHeight, while drawing code reads
     * these fields as they are.
     */
    protected float width;
    protected float height;
    protected float rotation;
    protected boolean show = true;

    /** Draws the cell in group coordinates; hidden cells draw nothing. */
    public abstract void draw(Canvas canvas);

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** A shallow copy, to edit without touching the group that holds this cell. */
    public MarkCell copy() {
        try {
            // Object.clone copies fields only, so a copied CellImg shares its bitmap and a copied
            // CellWXB shares its info list.
            return (MarkCell) clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is only reached if clone fails anyway; the
            // checked exception is wrapped.
            throw new IllegalStateException(e);
        }
    }
}
