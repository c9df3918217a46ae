/*
 * Shows watermark categories as swipeable pages under a tab strip. One list of type names from
 * WatermarkRouter feeds both the ViewPager2 adapter and the tab titles, so tab i carries the name
 * of page i.
 */
package com.mineno.camera.activity;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineno.camera.adapter.ClassTypePageAdapter;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.mndy.databinding.PageWatermarkTypeBinding;
import com.mineno.ui.vb.VbBaseActivity;

import java.util.List;

/**
 * 水印类型选择页面
 */
public class WaterMarkTypePage extends VbBaseActivity<PageWatermarkTypeBinding> {

    private static final String TAG = "WaterMarkTypePage";

    private ClassTypePageAdapter adapter;
    private List<String> dataList;
    private TabLayoutMediator mediator;

    @Override
    protected void initView(Bundle savedInstanceState) {
        dataList = WatermarkRouter.getWaterClassTypes();
        adapter = new ClassTypePageAdapter(this,dataList);
        bind.viewpager2.setAdapter(adapter);
        bind.viewpager2.setUserInputEnabled(true);//是否允许左右滑动
        // -1 is ViewPager2's default value and leaves off-screen page retention to its
        // RecyclerView caching.
        bind.viewpager2.setOffscreenPageLimit(-1);//缓存页面数
        //建立起TabLayout中Title和ViewPager中Item之间的关联
        mediator = new TabLayoutMediator(bind.tablayout, bind.viewpager2, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                String text = dataList.get(position);
                tab.setText(text);
            }
        });
        // Attach only after the adapter is set, since the mediator reads it to create the tabs.
        mediator.attach();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
