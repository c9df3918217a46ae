/*
 * Builds one row of a label and an input for a text cell. Every change to the input produces an
 * edited copy and sends it through the callback, while the given cell keeps its content and type.
 */
package com.syvilor.library.photoEdit.editview.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;

/**
 * Label and input for one text cell. Each change hands over a copy of the cell with the typed
 * content as free text (type 0), so the app no longer fills it in.
 */
public class CellTextEditView extends CellEditBaseView {
    /**
     * Indexed by the cell type, so types 0 to 6 each have their own label.
     */
    private static final String[] LABELS = {"文字", "位置", "时间", "日期", "星期", "天气", "温度"};

    public CellTextEditView(Context context, CellText cell) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        // Higher types, such as the badge entries 7 to 10, share one fallback label.
        label.setText(cell.getType() < LABELS.length ? LABELS[cell.getType()] : "信息");
        label.setMinEms(3);
        addView(label);
        EditText input = new EditText(context);
        input.setText(cell.getContent());
        // Zero width with weight 1 lets the input take all the room the label leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The watcher is added after setText, so filling in the current content sends no edit.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cellEditorCallBack != null) {
                    // Each keystroke copies the original cell afresh, so every onDone gets a
                    // separate cell rather than a change to the previous one.
                    CellText edited = (CellText) cell.copy();
                    edited.setContent(s.toString());
                    // Type 0 stops the app from replacing the typed text with the value it fills
                    // in for that type.
                    edited.setType(0);
                    cellEditorCallBack.onDone(edited);
                }
            }
        });
    }
}
