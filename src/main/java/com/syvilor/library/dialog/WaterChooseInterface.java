/*
 * Callbacks the watermark pickers use: one call per kind of pick (text cell, picture cell or SVG
 * template), plus one when the picker closes.
 */
package com.syvilor.library.dialog;

import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;

/**
 * What the watermark pickers hand to the page that shows the watermarks.
 */
public interface WaterChooseInterface {
    void onDismiss();

    void onTextSelect(CellText cellText);

    void onPictureSelect(CellImg cellImg);

    /** id is "File:" followed by the path of the SVG template. */
    void onSvgSelect(String id);
}
