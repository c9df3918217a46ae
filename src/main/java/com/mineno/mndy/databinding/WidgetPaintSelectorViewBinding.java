/*
 * Wraps the inflated paint selector layout and hands out typed references to its views, so callers
 * need no findViewById calls. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each required child by ID and either returns a binding holding them all or throws
 * an exception naming the first missing ID. The root must be a LinearLayout, and it also serves as
 * llPaintContainer.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class WidgetPaintSelectorViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llPaintContainer, because bind passes the root
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  /**
   * Not looked up by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout llPaintContainer;

  @NonNull
  public final LinearLayout llTransparency;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final SeekBar sbPaintSize;

  @NonNull
  public final SeekBar sbTransparency;

  private WidgetPaintSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivRedo, @NonNull ImageView ivUndo,
      @NonNull LinearLayout llPaintContainer, @NonNull LinearLayout llTransparency,
      @NonNull RecyclerView rvColor, @NonNull SeekBar sbPaintSize,
      @NonNull SeekBar sbTransparency) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llPaintContainer = llPaintContainer;
    this.llTransparency = llTransparency;
    this.rvColor = rvColor;
    this.sbPaintSize = sbPaintSize;
    this.sbTransparency = sbTransparency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaintSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaintSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here. The
    // view is added below only when attachToParent is true, and parent must then be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.widget_paint_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaintSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this labeled block.
    // So when the code after the block runs, id still holds the ID that was missing. For example,
    // if iv_redo is absent, the lookups for iv_close and iv_confirm succeed, id stays at
    // R.id.iv_redo, and the exception names that resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llPaintContainer = (LinearLayout) rootView;

      id = R.id.ll_transparency;
      LinearLayout llTransparency = ViewBindings.findChildViewById(rootView, id);
      if (llTransparency == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.sb_paint_size;
      SeekBar sbPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (sbPaintSize == null) {
        break missingId;
      }

      id = R.id.sb_transparency;
      SeekBar sbTransparency = ViewBindings.findChildViewById(rootView, id);
      if (sbTransparency == null) {
        break missingId;
      }

      return new WidgetPaintSelectorViewBinding((LinearLayout) rootView, ivClose, ivConfirm, ivRedo,
          ivUndo, llPaintContainer, llTransparency, rvColor, sbPaintSize, sbTransparency);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
