/*
 * Wraps the shape_dialog_loading layout, whose root is a LinearLayout holding a progress bar and a
 * text view. The inflate overloads hand the tree to bind, which finds both children by ID and
 * throws if either is absent. flContainer is not looked up: it is the root itself, so it and
 * getRoot return the same object.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class ShapeDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvLoadDialog;

  private ShapeDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull ProgressBar pbLoad,
      @NonNull TextView tvLoadDialog) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.pbLoad = pbLoad;
    this.tvLoadDialog = tvLoadDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind; the
    // manual addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.shape_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException before any
      // child is checked.
      LinearLayout flContainer = (LinearLayout) rootView;

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_dialog;
      TextView tvLoadDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDialog == null) {
        break missingId;
      }

      return new ShapeDialogLoadingBinding((LinearLayout) rootView, flContainer, pbLoad,
          tvLoadDialog);
    }
    // Reached only by a break; id names whichever of pb_load and tv_load_dialog was not found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
