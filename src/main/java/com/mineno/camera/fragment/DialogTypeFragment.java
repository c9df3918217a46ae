/*
 * Lists the watermark styles of one category for the choice dialog. instance puts the category
 * into the arguments and keeps the callback in a field, and getBundleExtras reads the category
 * back. initData asks WatermarkRouter.doAddWater for that category's models, shows the empty hint
 * when there are none, and forwards a tapped model to the callback.
 */
package com.mineno.camera.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mineno.camera.adapter.WaterMarkListAdapter;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.camera.dialog.WaterMarkTypeDialog;
import com.mineno.mndy.databinding.FragmentDialogWatermarkTypeBinding;
import com.mineno.ui.vb.VbBaseFragment;

import java.util.List;

/**
 * 水印选择框里一个分类的样式列表，点击后交给 WaterChooseInterface
 */
public class DialogTypeFragment extends VbBaseFragment<FragmentDialogWatermarkTypeBinding> {

    private static final String KEY_TYPE = "type";
    private String type;
    private WaterMarkTypeDialog.WaterChooseInterface chooseInterface;

    public static Fragment instance(String type, WaterMarkTypeDialog.WaterChooseInterface chooseInterface) {
        DialogTypeFragment fragment = new DialogTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        // The callback lives only in this field and not in the arguments, so an instance that the
        // system rebuilds from saved state has it null.
        fragment.chooseInterface = chooseInterface;
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString(KEY_TYPE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        bind.rvWatermark.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    protected void initData() {
        List<WaterMarkConfigModel> data = WatermarkRouter.doAddWater(type);
        // The hint shows for a null list as well as an empty one, and the adapter is still built
        // with that same list.
        bind.tvEmpty.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        WaterMarkListAdapter adapter = new WaterMarkListAdapter(data);
        adapter.setOnItemClickListener(model -> {
            // This is null when the fragment was rebuilt or made without instance, and a tap then
            // does nothing.
            if (chooseInterface != null) {
                chooseInterface.onSelect(model);
            }
        });
        bind.rvWatermark.setAdapter(adapter);
    }

    @Override
    protected void initListener(View view) {
    }
}
