/*
 * A holder that cannot be instantiated, for the editor's callback onDone, which receives the
 * edited cell group.
 */
package com.syvilor.library.dialog;

import com.syvilor.library.melbebex.cell.CellGroup;

/**
 * The watermark editor's contract; the dialog itself is com.mineno.watermark.dialog.WaterMarkEditorDialog.
 */
public final class WaterMarkEditDialog {
    private WaterMarkEditDialog() {
    }

    public interface onWaterMarkEditListener {
        void onDone(CellGroup cellGroup);
    }
}
