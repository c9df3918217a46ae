/*
 * Holds typed references to the six required child views of the adapter_radio_recommend layout: an
 * icon, an llContent FrameLayout and four TextViews. Unlike AdapterRadioNorBinding, llContent here
 * is a child looked up by ID, not the root itself. Either inflate overload creates the layout and
 * passes its root to bind. bind searches the tree once per ID and builds the holder only when all
 * six are present.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterRadioRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvTypeDesc;

  @NonNull
  public final TextView tvTypeName;

  private AdapterRadioRecommendBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout llContent, @NonNull TextView tvPriceCurrent,
      @NonNull TextView tvPriceOriginal, @NonNull TextView tvTypeDesc,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.icon = icon;
    this.llContent = llContent;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTypeDesc = tvTypeDesc;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRadioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRadioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a non-null parent give layout params without attaching. The explicit addView
    // afterwards is what honours attachToParent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_radio_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRadioRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so whichever one comes back null leaves its
      // own ID behind for the error message, and the later lookups are skipped.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_price_current;
      TextView tvPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCurrent == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_type_desc;
      TextView tvTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new AdapterRadioRecommendBinding((FrameLayout) rootView, icon, llContent,
          tvPriceCurrent, tvPriceOriginal, tvTypeDesc, tvTypeName);
    }
    // Builds a message ending in id/tv_type_desc, for example, when that view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
