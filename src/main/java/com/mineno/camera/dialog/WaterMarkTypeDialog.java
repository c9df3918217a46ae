/*
 * Shows a bottom-sheet dialog whose tabs and pages come from the watermark category list returned
 * by WatermarkRouter. initView finds the tab strip and pager in the root view, then builds a
 * DialogPageAdapter that receives the choose listener held at that moment. setWaterChooseInterface
 * therefore has to be called before the page list is built, because a later call only updates this
 * field and never reaches the adapter. Each selected page is forwarded to the inherited
 * onPageChange, and onStart sets the sheet's collapsed height.
 */
package com.mineno.camera.dialog;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mineno.camera.adapter.DialogPageAdapter;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.syvilor.library.R;
import com.tino.viewpagedialog.WatermarkTypeDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkTypeDialog extends WatermarkTypeDialogFragment {
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private WaterChooseInterface waterChooseInterface;
    private boolean isPhoto = false;

    @Override
    protected void initView() {
        tabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
        viewpager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        // A zero indicator height hides the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        getSyTypeList();
    }

    public void setIsPhoto() {
        this.isPhoto = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置Behavior折叠高度
        behavior.setPeekHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.x600));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager itself is passed on, not the selected position.
                onPageChange(viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getSyTypeList() {
        Log.d("yxdyxd", "进来了");
        List<String> list = WatermarkRouter.getWaterClassTypes();
        DialogPageAdapter dialogPageAdapter = new DialogPageAdapter(getChildFragmentManager(), list, waterChooseInterface);
        // Using the category count as the off-screen limit keeps every page alive once it has been
        // created, so switching tabs does not rebuild pages.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setAdapter(dialogPageAdapter);
        // Called after setAdapter so the tabs are created right away from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);
    }

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    protected int getLayoutId() {
        return com.mineno.mndy.R.layout.dialog_bottom_sheet;
    }

    public interface WaterChooseInterface {
        void onSelect(WaterMarkConfigModel model);
    }

}
