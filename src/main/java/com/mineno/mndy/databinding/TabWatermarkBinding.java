/*
 * Binds the tab_watermark layout, a NestedScrollView root holding an image, a header, a text view
 * and a RecyclerView. inflate builds the layout and passes its root to bind. bind looks up the
 * four children in order and builds the binding only when all of them are present; otherwise it
 * throws, naming the first absent id.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

/**
 * A view binding for tab_watermark.xml.
 *
 * @see android.view.LayoutInflater
 * @see android.view.ViewGroup
 */
public final class TabWatermarkBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; every public field refers to a view found inside this tree.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final ImageView banner;

  @androidx.annotation.NonNull
  public final CommonHeader itToolbar;

  @androidx.annotation.NonNull
  public final TextView more;

  @androidx.annotation.NonNull
  public final RecyclerView rcvData;

  /**
   * Reachable only from bind, after all four views have been found.
   */
  private TabWatermarkBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull ImageView banner, @androidx.annotation.NonNull CommonHeader itToolbar,
      @androidx.annotation.NonNull TextView more, @androidx.annotation.NonNull RecyclerView rcvData) {
    this.rootView = rootView;
    this.banner = banner;
    this.itToolbar = itToolbar;
    this.more = more;
    this.rcvData = rcvData;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TabWatermarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TabWatermarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that parent only shapes the layout parameters; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TabWatermarkBinding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // banner is checked first, so a layout missing both banner and rcv_data reports banner.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new TabWatermarkBinding((NestedScrollView) rootView, banner, itToolbar, more, rcvData);
    }
    // For example, a missing rcv_data gives "com.mineno.mndy:id/rcv_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
