/*
 * Binds the common_dialog_meida_progress layout, whose LinearLayout root also serves as
 * flContainer and contains a ProgressBar and a TextView. Both inflate overloads create the tree
 * and delegate to bind; bind casts the root, then finds the two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonDialogMeidaProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvContent;

  private CommonDialogMeidaProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull ProgressBar progressbar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.progressbar = progressbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogMeidaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogMeidaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by hand, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.common_dialog_meida_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogMeidaProgressBinding bind(@NonNull View rootView) {
    // Only the two child lookups can break out; a root of another class fails at the cast below
    // with ClassCastException, which does not reach the id-based message.
    int id;
    missingId: {
      // The container is the root view itself.
      LinearLayout flContainer = (LinearLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CommonDialogMeidaProgressBinding((LinearLayout) rootView, flContainer, progressbar,
          tvContent);
    }
    // Reached only through a break, after id was set to the view that was not found, e.g.
    // tv_content when only the progress bar is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
