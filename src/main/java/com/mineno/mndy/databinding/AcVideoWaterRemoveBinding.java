/*
 * Gives typed, final references to the views of the ac_video_water_remove layout, so a screen can
 * reach each one without its own lookup. inflate builds the layout and hands the root to bind.
 * bind resolves each required id in a fixed order and either returns a binding with every view
 * present or throws. The private constructor is reached only from bind, after each view has been
 * checked non-null, so every public field is non-null.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.DragScaleView;
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class AcVideoWaterRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final DragScaleView dragScale;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivVideoFirstFrame;

  @NonNull
  public final LinearLayout llMarkEraseBottom;

  @NonNull
  public final RecyclerView rcvThumb;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already checked.
   */
  private AcVideoWaterRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull DragScaleView dragScale, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flEdit, @NonNull ImageView ivVideoFirstFrame,
      @NonNull LinearLayout llMarkEraseBottom, @NonNull RecyclerView rcvThumb,
      @NonNull TextView save, @NonNull TextView tvTimeCurrent, @NonNull TextView tvTimeTotal) {
    this.rootView = rootView;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.dragScale = dragScale;
    this.flContainer = flContainer;
    this.flEdit = flEdit;
    this.ivVideoFirstFrame = ivVideoFirstFrame;
    this.llMarkEraseBottom = llMarkEraseBottom;
    this.rcvThumb = rcvThumb;
    this.save = save;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcVideoWaterRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are not applied until a parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcVideoWaterRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but attachment is left false.
    // Adding the view by hand afterwards keeps the returned root equal to the layout root and not
    // the parent. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_video_water_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcVideoWaterRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this order, so the reported id is the earliest missing one. For example,
    // if both save and tv_time_total are absent, the message names save.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.dragScale;
      DragScaleView dragScale = ViewBindings.findChildViewById(rootView, id);
      if (dragScale == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.iv_video_first_frame;
      ImageView ivVideoFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirstFrame == null) {
        break missingId;
      }

      id = R.id.ll_mark_erase_bottom;
      LinearLayout llMarkEraseBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMarkEraseBottom == null) {
        break missingId;
      }

      id = R.id.rcv_thumb;
      RecyclerView rcvThumb = ViewBindings.findChildViewById(rootView, id);
      if (rcvThumb == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A layout whose root is another type throws
      // ClassCastException here even when every child id was found.
      return new AcVideoWaterRemoveBinding((LinearLayout) rootView, close, commonStatusBar,
          commonTvHeader, dragScale, flContainer, flEdit, ivVideoFirstFrame, llMarkEraseBottom,
          rcvThumb, save, tvTimeCurrent, tvTimeTotal);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id's name from the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
