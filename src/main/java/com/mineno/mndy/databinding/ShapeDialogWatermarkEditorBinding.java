/*
 * Wraps the shape_dialog_watermark_editor layout and exposes its submit button, back image, group
 * container and title as final fields. Either inflate overload inflates the layout and passes it
 * to bind. bind looks up each of the four IDs in a fixed order and builds the binding only when
 * every one is present; the first gap stops the search and raises an exception naming that ID.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class ShapeDialogWatermarkEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llWmGroup;

  @NonNull
  public final TextView tvTitle;

  private ShapeDialogWatermarkEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivBack, @NonNull LinearLayout llWmGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.llWmGroup = llWmGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeDialogWatermarkEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeDialogWatermarkEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added by hand when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.shape_dialog_watermark_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeDialogWatermarkEditorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_submit, iv_back, ll_wm_group, then tv_title. If iv_back were absent, id
    // would still hold its value at the break, so the message reports iv_back even when later
    // views are also missing.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_wm_group;
      LinearLayout llWmGroup = ViewBindings.findChildViewById(rootView, id);
      if (llWmGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShapeDialogWatermarkEditorBinding((LinearLayout) rootView, btnSubmit, ivBack,
          llWmGroup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
