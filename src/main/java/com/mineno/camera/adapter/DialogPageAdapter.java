/*
 * Backs a ViewPager with one DialogTypeFragment per category string, handing every fragment the
 * same choose callback, and reuses each string as its page's tab title.
 */
package com.mineno.camera.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mineno.camera.dialog.WaterMarkTypeDialog;
import com.mineno.camera.fragment.DialogTypeFragment;

import java.util.List;

public class DialogPageAdapter extends FragmentPagerAdapter {

    private List<String> waterClassfyModelList;
    private WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface;

    public DialogPageAdapter(FragmentManager fm, List<String> waterClassfyModelList, WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible category fragment gets onResume.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.waterClassfyModelList = waterClassfyModelList;
        this.waterChooseInterface = waterChooseInterface;
    }

    /**
     * Only delegates to the parent, which tracks the primary page and its lifecycle state; nothing
     * is added here.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DialogTypeFragment.instance(waterClassfyModelList.get(position), waterChooseInterface);
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard, so getCount, getItem and getPageTitle
        // all read it directly.
        return waterClassfyModelList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return waterClassfyModelList.get(position);
    }
}
