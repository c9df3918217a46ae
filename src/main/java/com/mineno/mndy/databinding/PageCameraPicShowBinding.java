/*
 * Holds typed references to the views of the page_camera_pic_show layout, so callers avoid
 * repeated id lookups. Both inflate overloads lead into bind. bind looks up five required child
 * views in a fixed order. If all are found, it builds the immutable holder through the private
 * constructor; otherwise it throws, naming the first missing id. The root must be a LinearLayout,
 * and getRoot hands it back.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class PageCameraPicShowBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final ImageView save;

  private PageCameraPicShowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomBar,
      @NonNull ImageView imagePreview, @NonNull CommonHeader itToolbar, @NonNull ImageView redo,
      @NonNull ImageView save) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imagePreview = imagePreview;
    this.itToolbar = itToolbar;
    this.redo = redo;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraPicShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraPicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent still supplies
    // layout params, and the returned view stays the inflated root rather than the parent.
    // Attaching then happens by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_pic_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraPicShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, for example a
      // layout whose top element is a FrameLayout.
      return new PageCameraPicShowBinding((LinearLayout) rootView, bottomBar, imagePreview,
          itToolbar, redo, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
