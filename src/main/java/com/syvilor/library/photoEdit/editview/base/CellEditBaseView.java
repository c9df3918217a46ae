/*
 * Base for editing rows: a LinearLayout whose subclasses build their widgets and pass each edited
 * cell to the callback set here, which stays null until it is set.
 */
package com.syvilor.library.photoEdit.editview.base;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row that edits one cell and reports each change through its CellEditorCallBack.
 */
public abstract class CellEditBaseView extends LinearLayout {
    protected CellEditorCallBack cellEditorCallBack;

    public CellEditBaseView(Context context) {
        super(context);
    }

    public void setCellEditorCallBack(CellEditorCallBack cellEditorCallBack) {
        this.cellEditorCallBack = cellEditorCallBack;
    }
}
