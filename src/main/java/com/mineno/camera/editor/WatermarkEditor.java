/*
 * Editor panel view that fills itself from widget_watermark_editor when initView runs.
 */
package com.mineno.camera.editor;

import android.content.Context;
import android.view.LayoutInflater;

import com.mineno.mndy.R;

/**
 * 水印编辑面板：行由 WatermarkRouter 加到 editor_rooter，iv_save 保存
 */
public class WatermarkEditor extends BaseEditorView {

    public WatermarkEditor(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // context is the field inherited from BaseEditorView.
        LayoutInflater.from(context).inflate(R.layout.widget_watermark_editor, this, true);
    }
}
