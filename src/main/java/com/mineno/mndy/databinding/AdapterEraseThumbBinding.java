/*
 * Binds the adapter_erase_thumb layout, a FrameLayout root with an ImageView and a background
 * view. Both inflate overloads funnel into bind, which returns a holder only when both children
 * are found by ID. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterEraseThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContent;

  /**
   * Typed as plain View, so any widget carrying the v_background ID satisfies the lookup without a
   * type check.
   */
  @NonNull
  public final View vBackground;

  private AdapterEraseThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContent,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEraseThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEraseThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request. With a null parent,
    // attachToParent must be false or addView throws.
    View root = inflater.inflate(R.layout.adapter_erase_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEraseThumbBinding bind(@NonNull View rootView) {
    int id;
    // iv_content is checked before v_background, so if both are absent the message names
    // iv_content.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new AdapterEraseThumbBinding((FrameLayout) rootView, ivContent, vBackground);
    }
    // id still holds the ID whose lookup returned null, and getResourceName expands it to a full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
