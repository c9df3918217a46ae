/*
 * Lists the default watermark templates in a two-column grid and opens the camera with the chosen
 * template once storage and camera permissions are granted. initView creates and attaches the
 * adapter, and initData then fills it, so initData depends on initView having run first. Grid
 * items and the banner both end in goCarmerWithWaterMark, while the "more" link opens the full
 * template type page.
 */
package com.mineno.mndy.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.julia.superpermission.PermissionMgr;

import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.activity.WaterMarkTypePage;
import com.mineno.camera.adapter.WaterMarkAdapter;
import com.mineno.camera.config.TypeConstant;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.databinding.TabWatermarkBinding;
import com.mineno.ui.decotarion.BaseDecoration;
import com.mineno.ui.vb.VbBaseFragment;

import java.util.List;

public class TabWaterMark extends VbBaseFragment<TabWatermarkBinding> {

    public static TabWaterMark newInstance() {
        return new TabWaterMark();
    }

    private static final String TAG = TabWaterMark.class.getName();

    /**
     * Null until initView runs; initData and initListener both use it.
     */
    private WaterMarkAdapter waterMarkAdapter;
    private List<WaterMarkConfigModel> defaultWaters;

    @Override
    protected void initData() {
        // The same list is kept in defaultWaters and handed to the adapter as its data.
        defaultWaters = WatermarkRouter.getDefaultWaterMarks();
        waterMarkAdapter.setNewInstance(defaultWaters);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With two columns, items 0 and 1 share the first row, items 2 and 3 the second, and so
        // on.
        bind.rcvData.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Spacing of 8f is given for all four sides of each grid item.
        bind.rcvData.addItemDecoration(new BaseDecoration(8f, 8f, 8f, 8f));
        waterMarkAdapter = new WaterMarkAdapter(mContext);
        bind.rcvData.setAdapter(waterMarkAdapter);
    }

    @Override
    protected void initListener(View view) {
        bind.more.setOnClickListener(v -> {
            readyGo(WaterMarkTypePage.class);
        });

        bind.banner.setOnClickListener(v -> {
            // The banner does not pick from the list; it builds one fixed template config with its
            // own drawable, name, date format, title and input types.
            goCarmerWithWaterMark(new WaterMarkConfigModel(
                    WatermarkConstant.WaterMarkName_4_1_drawable,
                    WatermarkConstant.WaterMarkName_4_1,
                    DataFormat.DATAFORMAT0,
                    "工作记录",
                    TypeConstant.valueType1,
                    TypeConstant.inputProRemark));
        });

        waterMarkAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The cast holds because the adapter's data is the WaterMarkConfigModel list set in
            // initData.
            WaterMarkConfigModel bean = (WaterMarkConfigModel) adapter.getItem(position);
            goCarmerWithWaterMark(bean);
        });
    }

    private void goCarmerWithWaterMark(WaterMarkConfigModel bean) {
        // Both permissions are requested in one call; the camera starts only from onGranted, and a
        // denial does nothing because onDenied is empty.
        PermissionMgr.permission("STORAGE", "CAMERA")
                .setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // 启动相机
                        CameraPage.start(mActivity, bean);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }
}
