/*
 * Binds the page_local_image layout. Its eight required children are two RelativeLayouts, a
 * FrameLayout editor container, a CommonHeader, two ImageViews, an ImageGLSurfaceView and a
 * WaterMarkContianer. bind looks them up in field order under a LinearLayout root. Once all eight
 * are found it returns a holder built by the private constructor; otherwise it throws a
 * NullPointerException naming the first missing id. Both inflate overloads create the tree first
 * and then hand it to bind, so inflated views and bound fields always come from the same tree.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.camera.widget.WaterMarkContianer;
import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

import org.wysaid.view.ImageGLSurfaceView;

public final class PageLocalImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRooter;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout editorContainer;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final ImageView ivRepalce;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ImageGLSurfaceView svImage;

  @NonNull
  public final WaterMarkContianer syContainer;

  /**
   * All eight arguments arrive already checked by bind; the constructor only stores them.
   */
  private PageLocalImageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomRooter, @NonNull RelativeLayout container,
      @NonNull FrameLayout editorContainer, @NonNull CommonHeader itToolbar,
      @NonNull ImageView ivRepalce, @NonNull ImageView ivWatermark,
      @NonNull ImageGLSurfaceView svImage, @NonNull WaterMarkContianer syContainer) {
    this.rootView = rootView;
    this.bottomRooter = bottomRooter;
    this.container = container;
    this.editorContainer = editorContainer;
    this.itToolbar = itToolbar;
    this.ivRepalce = ivRepalce;
    this.ivWatermark = ivWatermark;
    this.svImage = svImage;
    this.syContainer = syContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent to produce layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.page_local_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLocalImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with bottom_rooter, container and editor_container present but it_toolbar absent,
    // the fourth lookup fails and id keeps R.id.it_toolbar. The remaining four lookups, for
    // iv_repalce, iv_watermark, sv_image and sy_container, are skipped.
    missingId: {
      id = R.id.bottom_rooter;
      RelativeLayout bottomRooter = ViewBindings.findChildViewById(rootView, id);
      if (bottomRooter == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editor_container;
      FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.iv_repalce;
      ImageView ivRepalce = ViewBindings.findChildViewById(rootView, id);
      if (ivRepalce == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.sv_image;
      ImageGLSurfaceView svImage = ViewBindings.findChildViewById(rootView, id);
      if (svImage == null) {
        break missingId;
      }

      id = R.id.sy_container;
      WaterMarkContianer syContainer = ViewBindings.findChildViewById(rootView, id);
      if (syContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new PageLocalImageBinding((LinearLayout) rootView, bottomRooter, container,
          editorContainer, itToolbar, ivRepalce, ivWatermark, svImage, syContainer);
    }
    // Converts the failing numeric id to its resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
