/*
 * Inflates or wraps the fragment_dialog_watermark_type layout and exposes its NestedScrollView
 * root, a RecyclerView and an empty-state TextView. Both inflate overloads end in bind, which
 * looks up the two children and either builds the holder or throws, so no instance exists with a
 * null field.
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

public final class FragmentDialogWatermarkTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvWatermark;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only caller is bind, and only after both lookups have returned non-null views.
   */
  private FragmentDialogWatermarkTypeBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentDialogWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWatermarkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by hand below, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_dialog_watermark_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWatermarkTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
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

      // The root is cast unchecked, so a root that is not a NestedScrollView makes bind throw
      // ClassCastException.
      return new FragmentDialogWatermarkTypeBinding((NestedScrollView) rootView, rvWatermark,
          tvEmpty);
    }
    // Reached only by a break, with id holding the first failed lookup; if the list is found but
    // tv_empty is not, the message names tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
