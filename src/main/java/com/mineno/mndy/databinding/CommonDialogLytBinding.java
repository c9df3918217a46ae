/*
 * Holds typed references to the children of the common_dialog_lyt layout: five TextViews, two
 * ImageViews and an inner LinearLayout under a LinearLayout root. Both inflate overloads create
 * the view tree and hand it to bind, which is also the entry point for a tree created elsewhere.
 * bind resolves the ids one after another and stops at the first absent one, so an instance exists
 * only when all eight children were found.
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

public final class CommonDialogLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout itDouble;

  private CommonDialogLytBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnOk, @NonNull TextView btnRight, @NonNull ImageView dialogClose,
      @NonNull TextView dialogContent, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogTitle, @NonNull LinearLayout itDouble) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnOk = btnOk;
    this.btnRight = btnRight;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
    this.itDouble = itDouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as the layout's top element.
    return rootView;
  }

  @NonNull
  public static CommonDialogLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and its layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params; because its attach flag is false,
    // attaching happens in the next step, and a null parent with attachToParent true would throw
    // there.
    View root = inflater.inflate(R.layout.common_dialog_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLytBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // naming the missing view; e.g. if dialog_close is absent, the exception names dialog_close
    // and dialog_content onward are not searched.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      // The lookup's result type comes from the assignment, so a view of another class under this
      // id throws ClassCastException here instead of reaching the null break.
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.it_double;
      LinearLayout itDouble = ViewBindings.findChildViewById(rootView, id);
      if (itDouble == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException when bind is given a root
      // of another class.
      return new CommonDialogLytBinding((LinearLayout) rootView, btnLeft, btnOk, btnRight,
          dialogClose, dialogContent, dialogIcon, dialogTitle, itDouble);
    }
    // getResourceName gives the full resource name of the failed id, including its type and entry
    // such as dialog_icon, so the message is readable without the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
