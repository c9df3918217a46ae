/*
 * Chooses the edit view for a watermark cell by its runtime type: a CellText, or any subclass of
 * it, gets a new CellTextEditView bound to that cell, and every other cell gets null.
 */
package com.syvilor.library.photoEdit.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.MarkCell;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.photoEdit.editview.text.CellTextEditView;

/**
 * Picks the edit view of a cell; the caller adds it to its container.
 */
public class Cell2ViewUtils {

    /** An edit row for text cells (circle texts included); null for cells that can't be edited. */
    public static CellEditBaseView getEditViewFromCell(Context context, MarkCell cell, ViewGroup parent) {
        // A null cell fails instanceof and also ends with null.
        if (cell instanceof CellText) {
            return new CellTextEditView(context, (CellText) cell);
        }
        return null;
    }
}
