/*
 * Pages one ImageWatermarkItemFragment per WaterClassfyModel, titled with the model's name, and
 * gives every page fragment the shared WaterChooseInterface. The interface is set both when
 * getItem creates a fragment and when instantiateItem gets back an existing one. Fragments that
 * the FragmentManager recreates after a restore therefore receive it too.
 */
package com.mineno.watermark.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mineno.watermark.fragment.ImageWatermarkItemFragment;
import com.mineno.watermark.resp.WaterClassfyModel;
import com.syvilor.library.dialog.WaterChooseInterface;

import java.util.List;

public class WmDialogItemFragmentAdapter extends FragmentPagerAdapter {
    private List<WaterClassfyModel> waterClassfyModelList;
    private WaterChooseInterface waterChooseInterface;

    public WmDialogItemFragmentAdapter(@NonNull FragmentManager fm, List<WaterClassfyModel> waterClassfyModelList, WaterChooseInterface waterChooseInterface) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed;
        // neighbouring pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.waterClassfyModelList = waterClassfyModelList;
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so the
        // interface is attached at creation; restored fragments receive it in instantiateItem.
        ImageWatermarkItemFragment imageWatermarkItemFragment = ImageWatermarkItemFragment.newInstance(waterClassfyModelList.get(position), position);
        imageWatermarkItemFragment.setWaterChooseInterface(waterChooseInterface);

        return imageWatermarkItemFragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns either a fragment found by its tag in the FragmentManager or one just
        // built by getItem; in the second case this sets the same interface again.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ImageWatermarkItemFragment) {
            ((ImageWatermarkItemFragment) item).setWaterChooseInterface(waterChooseInterface);
        }
        return item;
    }

    @Override
    public int getCount() {
        // The page count follows the category list, so positions 0 to size - 1 index both getItem
        // and getPageTitle.
        return waterClassfyModelList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return waterClassfyModelList.get(position).getName();
    }

}
