/*
 * Binds the dialog_share layout, a FrameLayout root holding four ImageViews and a TextView, each
 * kept in a public final field named after its id. bind resolves the five ids in order and returns
 * the binding only when every view exists; otherwise it throws, naming the first absent id. Both
 * inflate overloads end by calling bind on the freshly inflated root.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dsIvPyq;

  @NonNull
  public final ImageView dsIvQq;

  @NonNull
  public final ImageView dsIvWx;

  @NonNull
  public final TextView textView;

  /**
   * Holds the view with id tv_cancel, which bind reads as an ImageView; the field type and the
   * layout's widget type must stay in step, or the lookup's cast fails.
   */
  @NonNull
  public final ImageView tvCancel;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView dsIvPyq,
      @NonNull ImageView dsIvQq, @NonNull ImageView dsIvWx, @NonNull TextView textView,
      @NonNull ImageView tvCancel) {
    this.rootView = rootView;
    this.dsIvPyq = dsIvPyq;
    this.dsIvQq = dsIvQq;
    this.dsIvWx = dsIvWx;
    this.textView = textView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation: the inflater gets parent only for layout params, and
    // addView runs when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If ds_iv_pyq, ds_iv_qq and ds_iv_wx are found but textView is not, id is R.id.textView at
    // the break, so tv_cancel is never searched.
    missingId: {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new DialogShareBinding((FrameLayout) rootView, dsIvPyq, dsIvQq, dsIvWx, textView,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
