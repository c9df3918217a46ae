/*
 * Inflates or wraps the fragment_tab_watermark_type layout and exposes its NestedScrollView root
 * with a RecyclerView and an empty-state TextView. Both inflate overloads end in bind, which
 * resolves the two children by id and either returns a complete holder or throws a
 * NullPointerException naming the missing one.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class FragmentTabWatermarkTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvWatermark;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private so that bind, after both lookups succeed, is the only way to build an instance.
   */
  private FragmentTabWatermarkTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvWatermark, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvWatermark = rvWatermark;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params alone; the root is attached only if the flag below
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_tab_watermark_type, parent, false);
    // With attachToParent true, a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWatermarkTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The list is checked before the text view, so if both are absent the message names
      // rv_watermark.
      id = R.id.rv_watermark;
      RecyclerView rvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rvWatermark == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast unchecked; any other root type throws ClassCastException.
      return new FragmentTabWatermarkTypeBinding((NestedScrollView) rootView, rvWatermark, tvEmpty);
    }
    // id still holds whichever of the two lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
