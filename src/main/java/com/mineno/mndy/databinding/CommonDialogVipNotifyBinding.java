/*
 * Binds the common_dialog_vip_notify layout: a RelativeLayout root holding TextViews btn_left,
 * btn_right and times_remind and an ImageView close_icon. Both inflate overloads create the tree
 * and end in bind, which resolves those ids in that order and throws a NullPointerException naming
 * the first id with no view. An instance exists only when all four children were found.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonDialogVipNotifyBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView timesRemind;

  private CommonDialogVipNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ImageView closeIcon,
      @NonNull TextView timesRemind) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.closeIcon = closeIcon;
    this.timesRemind = timesRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVipNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVipNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root; attaching is done by hand below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.common_dialog_vip_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVipNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; e.g. with btn_left and
    // btn_right found but close_icon absent, the message names close_icon and times_remind is not
    // searched.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.close_icon;
      // The ImageView type is checked at this assignment, so a view of another class here throws
      // ClassCastException instead of reaching the break.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.times_remind;
      TextView timesRemind = ViewBindings.findChildViewById(rootView, id);
      if (timesRemind == null) {
        break missingId;
      }

      return new CommonDialogVipNotifyBinding((RelativeLayout) rootView, btnLeft, btnRight,
          closeIcon, timesRemind);
    }
    // Converts the failed id to its full resource name so the message shows the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
