/*
 * Binds the activity_service layout, rooted at a LinearLayout, to three required child views: a
 * CommonHeader and two TextViews. Each inflate overload delegates to bind, which builds the holder
 * only after all three lookups succeed. Otherwise it throws a NullPointerException naming the
 * missing ID.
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

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final TextView tvQqNum;

  @NonNull
  public final TextView tvQqService;

  private ActivityServiceBinding(@NonNull LinearLayout rootView, @NonNull CommonHeader itToolbar,
      @NonNull TextView tvQqNum, @NonNull TextView tvQqService) {
    this.rootView = rootView;
    this.itToolbar = itToolbar;
    this.tvQqNum = tvQqNum;
    this.tvQqService = tvQqService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false here and calling addView afterwards keeps the root unattached
    // when the flag is false, while its LayoutParams still match the given parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block means a lookup returned null. id then names the first absent view
    // in the order it_toolbar, tv_qq_num, tv_qq_service.
    missingId: {
      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.tv_qq_num;
      TextView tvQqNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQqNum == null) {
        break missingId;
      }

      id = R.id.tv_qq_service;
      TextView tvQqService = ViewBindings.findChildViewById(rootView, id);
      if (tvQqService == null) {
        break missingId;
      }

      return new ActivityServiceBinding((LinearLayout) rootView, itToolbar, tvQqNum, tvQqService);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
