/*
 * Binds the fragment_watermark_list layout, exposing its LinearLayout root and one required
 * RecyclerView. inflate builds the tree and passes it to bind, which finds the list by id and
 * either returns the holder or throws a NullPointerException naming fw_rv_watermark.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class FragmentWatermarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fwRvWatermark;

  /**
   * Private; only bind calls it, and only after the list lookup has returned a non-null view.
   */
  private FragmentWatermarkListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fwRvWatermark) {
    this.rootView = rootView;
    this.fwRvWatermark = fwRvWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatermarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attaching is the step
    // below.
    View root = inflater.inflate(R.layout.fragment_watermark_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The list is searched among the root's descendants by id; it is the only required child.
      id = R.id.fw_rv_watermark;
      RecyclerView fwRvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (fwRvWatermark == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentWatermarkListBinding((LinearLayout) rootView, fwRvWatermark);
    }
    // With a single lookup, this message always names fw_rv_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
