/*
 * Binds the dialog_media_editor_progress layout, a FrameLayout root containing an ImageView, a
 * LinearLayout and a TextView. The root is exposed twice, as getRoot and as flContainer, both
 * being the argument passed to bind. bind looks up the three children by id in order and throws on
 * the first one it cannot find. The inflate overloads only produce the view and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class DialogMediaEditorProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  private DialogMediaEditorProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivProgress,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivProgress = ivProgress;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaEditorProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaEditorProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching; attachToParent true then adds the view and
    // requires parent non-null.
    View root = inflater.inflate(R.layout.dialog_media_editor_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaEditorProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned by casting the root, not by lookup, so it can never be reported missing; a root
      // that is not a FrameLayout throws ClassCastException before id is set.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // Reached only once iv_progress is found; if ll_content is then missing, id stays
      // R.id.ll_content and tv_content is not searched.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogMediaEditorProgressBinding((FrameLayout) rootView, flContainer, ivProgress,
          llContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
