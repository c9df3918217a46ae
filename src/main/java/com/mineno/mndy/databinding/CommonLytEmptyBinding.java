/*
 * Binds the common_lyt_empty layout, a LinearLayout holding an ImageView and a TextView. The root
 * itself is also exposed as emptyRoot, so emptyRoot and getRoot return the same object. Only the
 * two children are looked up by id, and bind throws if either is missing.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonLytEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyName;

  private CommonLytEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyRoot,
      @NonNull ImageView ivEmptyIcon, @NonNull TextView tvEmptyName) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyName = tvEmptyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLytEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLytEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from parent without attaching, then adds the view manually when asked,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.common_lyt_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLytEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the argument rather than by id, so it cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here before any lookup.
      LinearLayout emptyRoot = (LinearLayout) rootView;

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_name;
      TextView tvEmptyName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyName == null) {
        break missingId;
      }

      return new CommonLytEmptyBinding((LinearLayout) rootView, emptyRoot, ivEmptyIcon,
          tvEmptyName);
    }
    // Reached only after a break, with id holding iv_empty_icon or tv_empty_name, whichever was
    // checked and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
