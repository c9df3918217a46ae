/*
 * Dialog without a title bar that shows one edit view for each cell of a CellGroup and lets the
 * user submit the edited group. initData asks Cell2ViewUtils for a view for each child cell, adds
 * it to the container, and hooks its onDone to replace the cell at the same index. Submit passes
 * the group to the listener and closes the dialog; the back icon only closes it. The dialog cannot
 * be cancelled by an outside touch or by the back key.
 */
package com.mineno.watermark.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mineno.mndy.R;
import com.syvilor.library.dialog.WaterMarkEditDialog;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.photoEdit.editview.base.CellEditorCallBack;
import com.syvilor.library.photoEdit.utils.Cell2ViewUtils;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.MarkCell;

import java.util.List;

public class WaterMarkEditorDialog extends BaseDialog {
    /**
     * This field is separate from BaseDialog.mContext; the constructors set both to the same
     * context.
     */
    public Context mContext;
    private ImageView ivBack;
    private LinearLayout llWmGroup;
    private Button btnSubmit;
    private TextView tvTitle;
    private WaterMarkEditDialog.onWaterMarkEditListener onWaterMarkEditListener;
    private CellGroup cellGroup;

    public WaterMarkEditorDialog(Context context, CellGroup cellGroup) {
        super(context);
        initDialog(context);
        this.cellGroup = cellGroup;
    }

    public WaterMarkEditorDialog(Activity context, int theme, CellGroup cellGroup) {
        super(context, theme);
        initDialog(context);
        this.cellGroup = cellGroup;
    }

    /**
     * Runs in the constructor, ahead of setContentView in onCreate, which requestWindowFeature
     * requires.
     */
    private void initDialog(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        llWmGroup = findViewById(R.id.ll_wm_group);
        ivBack = findViewById(R.id.iv_back);
        btnSubmit = findViewById(R.id.btn_submit);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("水印编辑");
    }

    /**
     * cellGroup comes from the constructor and must be non-null before the dialog is shown.
     */
    @Override
    protected void initData() {
        for (int i = 0; i < cellGroup.getChildrenCell().size(); i++) {

            List<MarkCell> markCellList = cellGroup.getChildrenCell();
            final MarkCell cell = markCellList.get(i);

            CellEditBaseView cellEditView =
                    Cell2ViewUtils.getEditViewFromCell(mContext, cell, llWmGroup);

            // Cells for which no edit view exists are skipped and keep their value.
            if (cellEditView != null) {

                // i changes on each pass, so the callback captures a final copy.
                final int index = i;
                cellEditView.setCellEditorCallBack(new CellEditorCallBack() {
                    @Override
                    public void onDone(MarkCell cell) {
                        markCellList.set(index, cell);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                llWmGroup.addView(cellEditView);
                // Stores back on the group the list that the callbacks edit.
                cellGroup.setChildrenCell(markCellList);
            }

        }
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(view -> {
            dismiss();
        });

        // The listener is optional; the dialog closes either way.
        btnSubmit.setOnClickListener(view -> {
            if (onWaterMarkEditListener != null) {
                onWaterMarkEditListener.onDone(cellGroup);
            }
            dismiss();

        });
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.ActivityStyle);
    }

    /**
     * Takes the library's listener type, not the nested interface declared below.
     */
    public void setOnWaterMarkEditListener(WaterMarkEditDialog.onWaterMarkEditListener onWaterMarkEditListener) {
        this.onWaterMarkEditListener = onWaterMarkEditListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.shape_dialog_watermark_editor;
    }

    public interface onWaterMarkEditListener {
        void onDone(CellGroup cellGroup);
    }
}
