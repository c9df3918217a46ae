/*
 * Supplies ViewPager2 with pages from a caller-owned fragment list, created under either an
 * activity or a parent fragment.
 */
package com.mineno.mndy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PageAdapter extends FragmentStateAdapter {
    private static final String TAG = "WorksPageAdapter";
    /**
     * Holds the caller's list reference, so a change to that list needs an adapter refresh.
     */
    private List<Fragment> fragments;

    public PageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public PageAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's stored instance, not a new fragment. A null list gives a count of 0,
        // so this branch is never requested.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
