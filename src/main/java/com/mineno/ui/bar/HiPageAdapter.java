/*
 * FragmentStateAdapter over a caller-supplied list. It returns the list's own fragment instance
 * for each position and uses the list size as the page count. The three constructors differ only
 * in which host owns the fragments.
 */
package com.mineno.ui.bar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HiPageAdapter extends FragmentStateAdapter {
    private static final String TAG = "HiPageAdapter";

    private List<Fragment> fragments;

    public HiPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> lists) {
        super(fragmentActivity);
        this.fragments = lists;
    }

    public HiPageAdapter(@NonNull Fragment fragment, List<Fragment> lists) {
        super(fragment);
        this.fragments = lists;
    }

    public HiPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> lists) {
        super(fragmentManager, lifecycle);
        this.fragments = lists;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new one. position must be below the
        // list size.
        return fragments!=null ? fragments.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return fragments!=null ? fragments.size() : 0;
    }

}
