/*
 * Holds the seven required child views of the common_adapter_vip_config layout under its
 * FrameLayout root: the llContent and lytPrice LinearLayouts and five TextViews. inflate creates
 * the tree without letting the inflater attach it, optionally adds it to the parent, then calls
 * bind. bind looks the children up one by one in declaration order. It either builds the holder or
 * throws for the first one missing, so every public field is non-null on any holder it returns.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonAdapterVipConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lytPrice;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvScaleFlag;

  @NonNull
  public final TextView tvTypeName;

  private CommonAdapterVipConfigBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout lytPrice, @NonNull TextView tvFlag,
      @NonNull TextView tvPriceCurrent, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvScaleFlag, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.lytPrice = lytPrice;
    this.tvFlag = tvFlag;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvScaleFlag = tvScaleFlag;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAdapterVipConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAdapterVipConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwarding false keeps layout params from a non-null parent but defers attaching to the
    // addView call. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_adapter_vip_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAdapterVipConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. If both tv_flag and tv_scale_flag
      // are missing, the block is left at tv_flag with id equal to R.id.tv_flag, and tv_scale_flag
      // is never checked.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lyt_price;
      LinearLayout lytPrice = ViewBindings.findChildViewById(rootView, id);
      if (lytPrice == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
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

      id = R.id.tv_scale_flag;
      TextView tvScaleFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleFlag == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // All seven children are found by this point. The cast still requires the root to be a
      // FrameLayout, else it throws ClassCastException.
      return new CommonAdapterVipConfigBinding((FrameLayout) rootView, llContent, lytPrice, tvFlag,
          tvPriceCurrent, tvPriceOriginal, tvScaleFlag, tvTypeName);
    }
    // The numeric ID from the failed lookup becomes a resource name ending in id/ plus the view's
    // name, which gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
