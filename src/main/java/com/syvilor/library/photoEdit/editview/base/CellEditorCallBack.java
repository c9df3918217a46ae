/*
 * Callback an edit row uses to hand over a replacement cell, and to signal through onFinish.
 */
package com.syvilor.library.photoEdit.editview.base;

import com.syvilor.library.melbebex.cell.MarkCell;

/**
 * Reports an edit: onDone hands over the edited cell that replaces the old one.
 */
public interface CellEditorCallBack {
    void onDone(MarkCell cell);

    void onFinish();
}
