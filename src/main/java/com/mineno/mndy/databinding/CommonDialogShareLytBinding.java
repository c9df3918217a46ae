/*
 * Wraps the common_dialog_share_lyt layout: a LinearLayout root with five TextViews (btn_cacnle,
 * btn_pyq, btn_qq, btn_wx, dialog_title) and an ImageView dialog_icon. Both inflate overloads
 * build the tree and pass it to bind, the only place the private constructor is called. bind looks
 * up the six ids in a fixed order and throws a NullPointerException naming the first one absent,
 * so every field of an instance is non-null.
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

public final class CommonDialogShareLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCacnle;

  @NonNull
  public final TextView btnPyq;

  @NonNull
  public final TextView btnQq;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  private CommonDialogShareLytBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCacnle,
      @NonNull TextView btnPyq, @NonNull TextView btnQq, @NonNull TextView btnWx,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnCacnle = btnCacnle;
    this.btnPyq = btnPyq;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogShareLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogShareLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the inflater's attach flag false, this call returns the inflated root and not the
    // parent; attaching happens next by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_share_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogShareLytBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so after a break it names the view that was not found;
    // e.g. with the four btn views found but dialog_icon absent, the exception names dialog_icon
    // and dialog_title is never searched.
    missingId: {
      id = R.id.btn_cacnle;
      TextView btnCacnle = ViewBindings.findChildViewById(rootView, id);
      if (btnCacnle == null) {
        break missingId;
      }

      id = R.id.btn_pyq;
      TextView btnPyq = ViewBindings.findChildViewById(rootView, id);
      if (btnPyq == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      TextView btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      TextView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      // The ImageView type is applied at this assignment, so a view of another class under
      // dialog_icon throws ClassCastException rather than taking the null break.
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new CommonDialogShareLytBinding((LinearLayout) rootView, btnCacnle, btnPyq, btnQq,
          btnWx, dialogIcon, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
