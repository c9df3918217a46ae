/*
 * Fragment showing one watermark category in a two-column grid. The category arrives in the
 * arguments Bundle set by instance and is read back in getBundleExtras. initData then asks
 * WatermarkRouter for that category's styles. A tapped style is passed to CameraPage once storage
 * and camera permissions are granted.
 */
package com.mineno.camera.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.julia.superpermission.PermissionMgr;

import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.adapter.WaterMarkAdapter;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.databinding.FragmentTabWatermarkTypeBinding;
import com.mineno.ui.vb.VbBaseFragment;

import java.util.List;

/**
 * 一个水印分类的样式列表，点击后带着该样式打开相机
 */
public class ClassTypesFragment extends VbBaseFragment<FragmentTabWatermarkTypeBinding> {

    private static final String KEY_TYPE = "type";
    private String type;
    private WaterMarkAdapter adapter;

    /**
     * Passing the category in arguments rather than through a constructor keeps it when the system
     * recreates the fragment.
     */
    public static Fragment instance(String type) {
        ClassTypesFragment fragment = new ClassTypesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString(KEY_TYPE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        bind.rvWatermark.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter is created here and used by initData and initListener, so initView must run
        // before both.
        adapter = new WaterMarkAdapter(mContext);
        bind.rvWatermark.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<WaterMarkConfigModel> data = WatermarkRouter.doAddWater(type);
        // A null or empty result shows the tvEmpty placeholder, and the adapter still receives the
        // same data.
        boolean isEmpty = data == null || data.isEmpty();
        bind.tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        adapter.setNewInstance(data);
    }

    @Override
    protected void initListener(View view) {
        adapter.setOnItemClickListener((a, v, position) -> goCamera(adapter.getItem(position)));
    }

    private void goCamera(WaterMarkConfigModel model) {
        PermissionMgr.permission("STORAGE", "CAMERA")
                .setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Runs only after both permissions are granted; on denial nothing happens
                        // and the user stays on the list.
                        CameraPage.start(mActivity, model);
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }
}
