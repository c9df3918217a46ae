/*
 * Wraps the fragment_home_mainpage layout, which binds no child views, so the holder holds just
 * its LinearLayout root. Both inflate overloads finish in bind, which rejects a null view and
 * casts it.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineno.mndy.R;

public final class FragmentHomeMainpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentHomeMainpageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params that suit it; it is not attached at this
    // point.
    View root = inflater.inflate(R.layout.fragment_home_mainpage, parent, false);
    // Attaching by hand means a true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainpageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentHomeMainpageBinding((LinearLayout) rootView);
  }
}
