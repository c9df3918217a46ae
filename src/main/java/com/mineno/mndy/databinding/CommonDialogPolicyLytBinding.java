/*
 * Binds the common_dialog_policy_lyt layout: a RelativeLayout root holding three TextViews and two
 * LinearLayouts, including user_sign_contentLay. Both inflate overloads build the tree from that
 * layout and finish in bind, which checks each child id in a fixed order. The first id with no
 * matching view ends binding with a NullPointerException naming it, so a returned instance holds
 * non-null references in all six child fields.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonDialogPolicyLytBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; a layout whose top element is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final LinearLayout itDouble;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final LinearLayout userSignContentLay;

  @NonNull
  public final TextView userSignTitle;

  private CommonDialogPolicyLytBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogDesc, @NonNull LinearLayout itDouble, @NonNull TextView tvBrowser,
      @NonNull TextView tvOk, @NonNull LinearLayout userSignContentLay,
      @NonNull TextView userSignTitle) {
    this.rootView = rootView;
    this.dialogDesc = dialogDesc;
    this.itDouble = itDouble;
    this.tvBrowser = tvBrowser;
    this.tvOk = tvOk;
    this.userSignContentLay = userSignContentLay;
    this.userSignTitle = userSignTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPolicyLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPolicyLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only sizes the root through layout params; the false flag keeps this call
    // from attaching, and the explicit addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_policy_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPolicyLytBinding bind(@NonNull View rootView) {
    int id;
    // id records the id under search before every lookup, so the error after a break names the
    // right view; e.g. with dialog_desc and it_double found but tv_browser absent, the message
    // names tv_browser and tv_ok onward are skipped.
    missingId: {
      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.it_double;
      LinearLayout itDouble = ViewBindings.findChildViewById(rootView, id);
      if (itDouble == null) {
        break missingId;
      }

      id = R.id.tv_browser;
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.user_sign_contentLay;
      // R.id.user_sign_contentLay must exist at compile time, but at run time the view must also
      // sit under this root, or the break reports this id.
      LinearLayout userSignContentLay = ViewBindings.findChildViewById(rootView, id);
      if (userSignContentLay == null) {
        break missingId;
      }

      id = R.id.user_sign_title;
      TextView userSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSignTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new CommonDialogPolicyLytBinding((RelativeLayout) rootView, dialogDesc, itDouble,
          tvBrowser, tvOk, userSignContentLay, userSignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
