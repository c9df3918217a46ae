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
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class CommonHeaderLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonIvLeft;

  @NonNull
  public final ImageView commonIvRight;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final TextView commonTvLeft;

  @NonNull
  public final TextView commonTvRight;

  /**
   * Private so every instance passes through the null checks in bind first.
   */
  private CommonHeaderLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIvLeft,
      @NonNull ImageView commonIvRight, @NonNull StatusBarHeightView commonStatusBar,
      @NonNull TextView commonTvHeader, @NonNull TextView commonTvLeft,
      @NonNull TextView commonTvRight) {
    this.rootView = rootView;
    this.commonIvLeft = commonIvLeft;
    this.commonIvRight = commonIvRight;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.commonTvLeft = commonTvLeft;
    this.commonTvRight = commonTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_width and layout_height attributes go unused, since the
    // inflater needs a parent to build layout params; the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, and addView runs afterward, so the root is
    // added once with params built from parent.
    View root = inflater.inflate(R.layout.common_header_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderLytBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Should common_tv_header be absent after the first three lookups succeed, the break leaves id
    // at R.id.common_tv_header and the later lookups never run.
    missingId: {
      id = R.id.common_iv_left;
      ImageView commonIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonIvLeft == null) {
        break missingId;
      }

      id = R.id.common_iv_right;
      ImageView commonIvRight = ViewBindings.findChildViewById(rootView, id);
      if (commonIvRight == null) {
        break missingId;
      }

      id = R.id.common_status_bar;
      StatusBarHeightView commonStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (commonStatusBar == null) {
        break missingId;
      }

      id = R.id.common_tv_header;
      TextView commonTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonTvHeader == null) {
        break missingId;
      }

      id = R.id.common_tv_left;
      TextView commonTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonTvLeft == null) {
        break missingId;
      }

      id = R.id.common_tv_right;
      TextView commonTvRight = ViewBindings.findChildViewById(rootView, id);
      if (commonTvRight == null) {
        break missingId;
      }

      return new CommonHeaderLytBinding((LinearLayout) rootView, commonIvLeft, commonIvRight,
          commonStatusBar, commonTvHeader, commonTvLeft, commonTvRight);
    }
    // The message names the first missing id as a resource name, not a bare integer, so it can be
    // matched to the layout file directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
