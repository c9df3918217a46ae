/*
 * Supplies a ViewPager2 with one ClassTypesFragment per string in the list, passing that string to
 * the fragment's factory method; the page count follows the list size.
 */
package com.mineno.camera.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mineno.camera.fragment.ClassTypesFragment;

import java.util.List;

/**
 * @describe 水印大类的adapter
 *
 */
public class ClassTypePageAdapter extends FragmentStateAdapter {

    private static final String TAG = "com.mineno.camera.adapter.ClassTypePageAdapter";
    private List<String> types;

    public ClassTypePageAdapter(@NonNull FragmentActivity fragmentActivity, List<String> types) {
        super(fragmentActivity);
        this.types = types;
    }
    public ClassTypePageAdapter(@NonNull Fragment fragment, List<String> types) {
        super(fragment);
        this.types = types;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With a null list getItemCount reports zero pages, so the pager has no position to
        // request and the null return is not reached.
        if (types != null) {
            return ClassTypesFragment.instance(types.get(position));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return types != null ? types.size() : 0;
    }
}
