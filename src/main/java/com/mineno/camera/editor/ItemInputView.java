/*
 * Editor row built in code from widget_sy_editor_item, showing a header and a content text.
 */
package com.mineno.camera.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mineno.mndy.R;

/**
 * 文字输入行（主题、备注等）：标题 + 内容，点击不经过 VIP 检查
 */
public class ItemInputView extends LinearLayout {

    private final TextView mTvHeader;
    private final TextView mTvContent;

    public ItemInputView(Context context) {
        super(context);
        // Attaches the inflated layout to this LinearLayout, so the lookups below find views
        // inside this row.
        LayoutInflater.from(context).inflate(R.layout.widget_sy_editor_item, this, true);
        mTvHeader = findViewById(R.id.tv_header);
        mTvContent = findViewById(R.id.tv_content);
        // The layout includes a VIP badge, which is hidden for this row type.
        findViewById(R.id.iv_sy_vip).setVisibility(GONE);
    }

    public void setHeaderText(String header) {
        mTvHeader.setText(header);
    }

    public void setContentText(String content) {
        mTvContent.setText(content);
    }
}
