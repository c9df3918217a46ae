/*
 * Binds the adapter_image_watermark_larger layout, a RelativeLayout root containing a
 * RelativeLayout and an ImageView. The child IDs and types are the same as in
 * AdapterImageWatermarkSmallBinding; only the inflated layout resource differs. bind confirms both
 * children exist before constructing, so callers get either a complete holder or an exception.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterImageWatermarkLargerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ijRlView;

  @NonNull
  public final ImageView iwmIvWatermark;

  private AdapterImageWatermarkLargerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ijRlView, @NonNull ImageView iwmIvWatermark) {
    this.rootView = rootView;
    this.ijRlView = ijRlView;
    this.iwmIvWatermark = iwmIvWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageWatermarkLargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageWatermarkLargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root and its parent-based LayoutParams come back. addView
    // runs only if attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_image_watermark_larger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageWatermarkLargerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ij_rl_view then iwm_iv_watermark. id is updated before each lookup, so a
    // break reports the first ID that was not found.
    missingId: {
      id = R.id.ij_rl_view;
      RelativeLayout ijRlView = ViewBindings.findChildViewById(rootView, id);
      if (ijRlView == null) {
        break missingId;
      }

      id = R.id.iwm_iv_watermark;
      ImageView iwmIvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (iwmIvWatermark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // children were found.
      return new AdapterImageWatermarkLargerBinding((RelativeLayout) rootView, ijRlView,
          iwmIvWatermark);
    }
    // Example: if ij_rl_view is found and iwm_iv_watermark is not, the message ends with
    // id/iwm_iv_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
