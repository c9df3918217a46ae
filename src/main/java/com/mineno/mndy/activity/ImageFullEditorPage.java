/*
 * Edits the cells of one full-screen watermark template and hands the edited group back to
 * ImageAddPage. The template path arrives as an extra and is parsed as an SVG mark. The result is
 * drawn as a full view, and each cell that has an edit view is added to the container. Each edit
 * replaces its cell in the group's list and redraws the preview. Saving posts cellGroupResult on
 * RxBus under "fullMark" and closes the page.
 */
package com.mineno.mndy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.rxbus.RxBus;
import com.mineno.mndy.databinding.PageImageFullEditorBinding;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.photoEdit.editview.base.CellEditorCallBack;
import com.syvilor.library.photoEdit.utils.Cell2ViewUtils;
import com.syvilor.library.melbebex.SVGMark;
import com.syvilor.library.melbebex.SVGMarkDomParser;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.MarkCell;

import java.util.List;

public class ImageFullEditorPage extends BaseLocationActivity<PageImageFullEditorBinding> {
	private final static String TAG = "ImageFullEditorPage";

	private CellGroup cellGroupResult;
    private String mSourceImagePath;

    /**
     * Uses the same "picked_media_file" key as getBundleExtras.
     */
    public static void start(Activity activity, String imagePath) {
        Intent pageIntent = new Intent(activity, ImageFullEditorPage.class);
        pageIntent.putExtra("picked_media_file", imagePath);
        activity.startActivity(pageIntent);
    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        mSourceImagePath = extras.getString("picked_media_file");
        if(TextUtils.isEmpty(mSourceImagePath)) {
            showToast("未发现照片资源文件");
            finish();
        }
    }

	@Override
	protected void initView(Bundle savedInstanceState) {
        usePhotoEditor(((PageImageFullEditorBinding)bind).photoEditor);
    }

    @Override
    protected void initData() {
        super.initData();
        parserSvg();
        // The preview is redrawn with the place and weather once they arrive.
        checkLocationPermission(() -> updateFullViewEdit(cellGroupResult));
    }

    private void parserSvg() {
        // Starts as an empty group, so saving and the permission callback still have a non-null
        // group if parsing throws.
        cellGroupResult = new CellGroup();
        SVGMarkDomParser parser = new SVGMarkDomParser();
        try {
            // The path gets a "File:" prefix here, while ImageAddPage passes template ids to the
            // parser unchanged.
            SVGMark svgMark = parser.parse("File:"+mSourceImagePath);
            CellGroup cellGroup = svgMark.toCellGroup();
            updateFullViewEdit(cellGroup);
            editView(cellGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void editView(CellGroup cellGroup) {
        cellGroupResult = cellGroup;
        // Each callback captures its own index, so editing the third cell replaces position 2 in
        // the list; cells with no edit view keep their place unchanged.
        for (int i = 0; i < cellGroup.getChildrenCell().size(); i++) {
            //拿到元素
            List<MarkCell> cells = cellGroup.getChildrenCell();
            MarkCell markCell = cells.get(i);
            CellEditBaseView view = Cell2ViewUtils.getEditViewFromCell(mContext, markCell,((PageImageFullEditorBinding)bind).container);
            if (view != null) {
                final int index = i;
                view.setCellEditorCallBack(new CellEditorCallBack() {
                    @Override
                    public void onDone(MarkCell newMarkCell) {
                        cells.set(index, newMarkCell);
                        updateFullViewEdit(cellGroup);
                        cellGroupResult = cellGroup;
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                ((PageImageFullEditorBinding)bind).container.addView(view);
                //写回元素列表
                cellGroup.setChildrenCell(cells);
            }
        }
    }

    @Override
	protected void initListener() {
        bind.close.setOnClickListener(v -> finish());
        bind.save.setOnClickListener(v -> trySave());
    }

    private void trySave() {
        // Delivered to the "fullMark" subscriber registered in ImageAddPage.initFullWaterMark.
        RxBus.getDefault().post(cellGroupResult,"fullMark");
        finish();
    }
}
