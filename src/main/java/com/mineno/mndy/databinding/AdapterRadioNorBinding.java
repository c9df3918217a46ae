/*
 * Binds the adapter_radio_nor layout, whose FrameLayout root doubles as llContent, to three
 * required TextViews. inflate creates the view tree without letting the inflater attach it,
 * optionally adds it to the parent, then delegates to bind. bind looks up each child and either
 * returns a holder or throws, naming the first one it could not find.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterRadioNorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvTypeName;

  private AdapterRadioNorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llContent,
      @NonNull TextView tvPriceCurrent, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRadioNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRadioNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only supplies layout params here and the view
    // is added afterwards. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.adapter_radio_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRadioNorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      FrameLayout llContent = (FrameLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if tv_price_original
      // is absent, tv_price_current is found, the next check breaks out, and id is left as
      // R.id.tv_price_original.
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

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new AdapterRadioNorBinding((FrameLayout) rootView, llContent, tvPriceCurrent,
          tvPriceOriginal, tvTypeName);
    }
    // Turns the stored numeric ID into its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
