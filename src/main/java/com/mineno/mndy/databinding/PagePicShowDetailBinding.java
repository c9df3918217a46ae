/*
 * Wraps the page_pic_show_detail layout so callers get typed, non-null references to its
 * LinearLayout root and ten of its child views. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up every required child by ID and either returns a complete
 * binding or throws a NullPointerException naming the first ID it could not find. The private
 * constructor sets every reference once, so a binding always points at the single tree it was
 * bound to.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class PagePicShowDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView dsIvPyq;

  @NonNull
  public final ImageView dsIvQq;

  @NonNull
  public final ImageView dsIvWx;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final LinearLayout menuPyq;

  @NonNull
  public final LinearLayout menuQq;

  @NonNull
  public final LinearLayout menuWx;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PagePicShowDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView dsIvPyq, @NonNull ImageView dsIvQq,
      @NonNull ImageView dsIvWx, @NonNull ImageView imagePreview, @NonNull CommonHeader itToolbar,
      @NonNull LinearLayout menuPyq, @NonNull LinearLayout menuQq, @NonNull LinearLayout menuWx,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.dsIvPyq = dsIvPyq;
    this.dsIvQq = dsIvQq;
    this.dsIvWx = dsIvWx;
    this.imagePreview = imagePreview;
    this.itToolbar = itToolbar;
    this.menuPyq = menuPyq;
    this.menuQq = menuQq;
    this.menuWx = menuWx;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePicShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePicShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching
    // happens separately below. attachToParent true therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.page_pic_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePicShowDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it identifies the view that
    // was missing.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path. Only
    // the first missing view, in the order the IDs are listed, is reported.
    missingId: {
      id = R.id.bottom_bar;
      // Searches rootView's descendants. The generic result is cast to LinearLayout on assignment,
      // so a view of another class under this ID throws ClassCastException here.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ds_iv_pyq;
      ImageView dsIvPyq = ViewBindings.findChildViewById(rootView, id);
      if (dsIvPyq == null) {
        break missingId;
      }

      id = R.id.ds_iv_qq;
      ImageView dsIvQq = ViewBindings.findChildViewById(rootView, id);
      if (dsIvQq == null) {
        break missingId;
      }

      id = R.id.ds_iv_wx;
      ImageView dsIvWx = ViewBindings.findChildViewById(rootView, id);
      if (dsIvWx == null) {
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

      id = R.id.menu_pyq;
      LinearLayout menuPyq = ViewBindings.findChildViewById(rootView, id);
      if (menuPyq == null) {
        break missingId;
      }

      id = R.id.menu_qq;
      LinearLayout menuQq = ViewBindings.findChildViewById(rootView, id);
      if (menuQq == null) {
        break missingId;
      }

      id = R.id.menu_wx;
      LinearLayout menuWx = ViewBindings.findChildViewById(rootView, id);
      if (menuWx == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast also requires the tree's root itself
      // to be a LinearLayout.
      return new PagePicShowDetailBinding((LinearLayout) rootView, bottomBar, dsIvPyq, dsIvQq,
          dsIvWx, imagePreview, itToolbar, menuPyq, menuQq, menuWx, textView);
    }
    // For example, if bottom_bar is found but ds_iv_pyq is not, id still holds R.id.ds_iv_pyq and
    // the message ends with that entry's name, id/ds_iv_pyq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
