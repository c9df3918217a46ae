/*
 * Binds the dialog_deal_progress layout, a LinearLayout root with two TextViews, an ImageView and
 * a SeekBar, to typed final fields. Callers inflate through either overload or hand an existing
 * view to bind. bind looks the four children up by id in declaration order and returns a binding
 * only when all are present, so code using it can read each field without a null check.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class DialogDealProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cutProgress;

  @NonNull
  public final ImageView cutingImg;

  @NonNull
  public final SeekBar progressSeekbar;

  @NonNull
  public final TextView tvProgressRemind;

  /**
   * Takes views already verified by bind; nothing here checks them again.
   */
  private DialogDealProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView cutProgress,
      @NonNull ImageView cutingImg, @NonNull SeekBar progressSeekbar,
      @NonNull TextView tvProgressRemind) {
    this.rootView = rootView;
    this.cutProgress = cutProgress;
    this.cutingImg = cutingImg;
    this.progressSeekbar = progressSeekbar;
    this.tvProgressRemind = tvProgressRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDealProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment is decided by attachToParent alone, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_deal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With cut_progress and cuting_img found but progress_seekbar missing, the break leaves id
    // equal to R.id.progress_seekbar and tv_progress_remind is never searched.
    missingId: {
      id = R.id.cut_progress;
      TextView cutProgress = ViewBindings.findChildViewById(rootView, id);
      if (cutProgress == null) {
        break missingId;
      }

      id = R.id.cuting_img;
      ImageView cutingImg = ViewBindings.findChildViewById(rootView, id);
      if (cutingImg == null) {
        break missingId;
      }

      id = R.id.progress_seekbar;
      SeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_progress_remind;
      TextView tvProgressRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRemind == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout layout root and throws ClassCastException otherwise.
      return new DialogDealProgressBinding((LinearLayout) rootView, cutProgress, cutingImg,
          progressSeekbar, tvProgressRemind);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
