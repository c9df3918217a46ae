/*
 * Wraps the page_watermark_type layout by inflating it, or by taking a tree that is already
 * inflated, and holds its header, tab strip and pager as final fields so callers skip repeated
 * lookups. Both inflate overloads end in bind, the one place where views are found and checked. A
 * layout that lacks any of the three IDs therefore fails as soon as the binding is made.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class PageWatermarkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 viewpager2;

  private PageWatermarkTypeBinding(@NonNull LinearLayout rootView, @NonNull CommonHeader itToolbar,
      @NonNull TabLayout tablayout, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.itToolbar = itToolbar;
    this.tablayout = tablayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot false keeps
    // the return value as the inflated root rather than the parent. Attaching is then done here,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_watermark_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWatermarkTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break out of this block lets the message below name
    // the first view that was not found.
    missingId: {
      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new PageWatermarkTypeBinding((LinearLayout) rootView, itToolbar, tablayout,
          viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
