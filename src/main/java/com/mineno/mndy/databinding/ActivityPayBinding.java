/*
 * Holds typed references to the views of the activity_pay layout, whose root is a
 * NestedScrollView. Both inflate methods end in bind, and bind can also be handed a root that was
 * inflated elsewhere. bind looks up ten required child views by ID and builds the holder only when
 * every lookup succeeds, so each public field is non-null for the life of the object. All
 * references point into the single tree returned by getRoot.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aliRela;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final RecyclerView rcvVipType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RelativeLayout wxRela;

  private ActivityPayBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout aliRela,
      @NonNull CheckBox cbAli, @NonNull CheckBox cbWx, @NonNull CommonHeader itToolbar,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull RecyclerView rcvVipType,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull RelativeLayout wxRela) {
    this.rootView = rootView;
    this.aliRela = aliRela;
    this.cbAli = cbAli;
    this.cbWx = cbWx;
    this.itToolbar = itToolbar;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.rcvVipType = rcvVipType;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.wxRela = wxRela;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams of the
    // parent's type. Attaching is left to the next step, and attachToParent true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the ID that was not found.
    // Lookups run in this fixed order, so when several views are absent only the first one in this
    // order is reported.
    missingId: {
      id = R.id.ali_rela;
      // If a view with this ID exists but is not a RelativeLayout, the assignment throws
      // ClassCastException instead of reaching the null branch.
      RelativeLayout aliRela = ViewBindings.findChildViewById(rootView, id);
      if (aliRela == null) {
        break missingId;
      }

      id = R.id.cb_ali;
      CheckBox cbAli = ViewBindings.findChildViewById(rootView, id);
      if (cbAli == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      CheckBox cbWx = ViewBindings.findChildViewById(rootView, id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.rcv_vip_type;
      RecyclerView rcvVipType = ViewBindings.findChildViewById(rootView, id);
      if (rcvVipType == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.wx_rela;
      RelativeLayout wxRela = ViewBindings.findChildViewById(rootView, id);
      if (wxRela == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a NestedScrollView,
      // even when every child was found.
      return new ActivityPayBinding((NestedScrollView) rootView, aliRela, cbAli, cbWx, itToolbar,
          iv1, iv2, rcvVipType, tv1, tv2, wxRela);
    }
    // Example: if ali_rela and cb_ali are found but cb_wx is not, id equals R.id.cb_wx here and
    // the message ends with a name of the form package:id/cb_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
