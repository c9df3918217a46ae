/*
 * Wraps the common_header_left layout, whose LinearLayout root holds two ImageViews, three
 * TextViews and a StatusBarHeightView, and exposes each as a final field. Both inflate overloads
 * end in bind, and bind can also take a view inflated elsewhere. bind resolves all six children by
 * id in a fixed order and constructs the binding only when every one is found, so no field is ever
 * null; otherwise it throws.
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
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class CommonHeaderLeftBinding implements ViewBinding {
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

  private CommonHeaderLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIvLeft,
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
  public static CommonHeaderLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can still derive layout params from
    // it, then attaches by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.common_header_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed:
    // if both ImageViews are found but common_status_bar is not, id holds R.id.common_status_bar.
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new CommonHeaderLeftBinding((LinearLayout) rootView, commonIvLeft, commonIvRight,
          commonStatusBar, commonTvHeader, commonTvLeft, commonTvRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the XML id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
