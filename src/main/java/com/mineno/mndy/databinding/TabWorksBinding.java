/*
 * Binds the tab_works layout, a LinearLayout root holding a TabLayout and a ViewPager2. bind finds
 * both by id, tab first, and only then creates the binding, so both public fields are non-null.
 * inflate builds the layout, attaches it only if asked, and delegates to bind.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mineno.mndy.R;

/**
 * A view binding for tab_works.xml.
 *
 * @see android.view.LayoutInflater
 * @see android.view.ViewGroup
 */
public final class TabWorksBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TabLayout tab;

  @androidx.annotation.NonNull
  public final ViewPager2 viewPager;

  private TabWorksBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TabLayout tab, @androidx.annotation.NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TabWorksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @androidx.annotation.NonNull
  public static TabWorksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TabWorksBinding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tab;
      // If both views are missing, the error names tab, since it is looked up first.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabWorksBinding((LinearLayout) rootView, tab, viewPager);
    }
    // Reached only through a break. For example, a missing view_pager gives
    // "com.mineno.mndy:id/view_pager" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
