/*
 * Callbacks PhotoEditor fires as watermarks are selected, cleared, deleted or opened for editing.
 */
package com.syvilor.library.photoEdit;

import android.view.View;

import com.syvilor.library.melbebex.cell.CellGroup;

/**
 * Events of the watermarks placed by PhotoEditor.
 */
public interface OnPhotoEditorListener {
    /** The edit button of a selected watermark was tapped. */
    void onEditWater(View view, CellGroup cellGroup);

    void onAlphaSeek(float alphaValue);

    /** A watermark was selected (true) or the selection was cleared (false). */
    void onCheckedWater(boolean isChecked);
}
