/*
 * Binds the fragment_sub_viewpager layout under a LinearLayout root: a CommonHeader toolbar, a
 * ViewPager2, and three LinearLayout and TextView pairs sharing the f, r and w prefixes. inflate
 * builds the tree and bind resolves all eight children by id, returning a complete holder or
 * throwing a NullPointerException that names the first one missing.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class FragmentSubViewpagerBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final LinearLayout llFCard;

  @NonNull
  public final LinearLayout llRCard;

  @NonNull
  public final LinearLayout llWCard;

  @NonNull
  public final TextView tvFCard;

  @NonNull
  public final TextView tvRCard;

  @NonNull
  public final TextView tvWCard;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after all eight lookups return non-null, so each public field is set and
   * final.
   */
  private FragmentSubViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeader itToolbar, @NonNull LinearLayout llFCard, @NonNull LinearLayout llRCard,
      @NonNull LinearLayout llWCard, @NonNull TextView tvFCard, @NonNull TextView tvRCard,
      @NonNull TextView tvWCard, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.itToolbar = itToolbar;
    this.llFCard = llFCard;
    this.llRCard = llRCard;
    this.llWCard = llWCard;
    this.tvFCard = tvFCard;
    this.tvRCard = tvRCard;
    this.tvWCard = tvWCard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only; the root stays detached unless the
    // flag below is true.
    View root = inflater.inflate(R.layout.fragment_sub_viewpager, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Order is toolbar, the three LinearLayouts, the three TextViews, then the pager; the first
      // null in that order ends the search.
      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.ll_f_card;
      LinearLayout llFCard = ViewBindings.findChildViewById(rootView, id);
      if (llFCard == null) {
        break missingId;
      }

      id = R.id.ll_r_card;
      LinearLayout llRCard = ViewBindings.findChildViewById(rootView, id);
      if (llRCard == null) {
        break missingId;
      }

      id = R.id.ll_w_card;
      LinearLayout llWCard = ViewBindings.findChildViewById(rootView, id);
      if (llWCard == null) {
        break missingId;
      }

      id = R.id.tv_f_card;
      TextView tvFCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFCard == null) {
        break missingId;
      }

      id = R.id.tv_r_card;
      TextView tvRCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRCard == null) {
        break missingId;
      }

      id = R.id.tv_w_card;
      TextView tvWCard = ViewBindings.findChildViewById(rootView, id);
      if (tvWCard == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager is looked up last, so if it alone is missing all seven earlier views were found
      // and the message names view_pager.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast unchecked; any other root type throws ClassCastException.
      return new FragmentSubViewpagerBinding((LinearLayout) rootView, itToolbar, llFCard, llRCard,
          llWCard, tvFCard, tvRCard, tvWCard, viewPager);
    }
    // getResourceName turns the int id back into its resource name so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
