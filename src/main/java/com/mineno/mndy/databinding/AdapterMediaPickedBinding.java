/*
 * Binds the adapter_media_picked layout, a RelativeLayout root holding a TextView and two
 * ImageViews. It shares the duration_text and video_thumbnail IDs with AdapterMediaPickerBinding
 * but has a different root type and an iv_delete child in place of a selection layer. bind
 * validates all three children before the private constructor runs, so each field is non-null once
 * an instance exists.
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

public final class AdapterMediaPickedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView videoThumbnail;

  private AdapterMediaPickedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView durationText, @NonNull ImageView ivDelete,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.ivDelete = ivDelete;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaPickedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaPickedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the root detached whatever the caller asks for; attaching then
    // happens by addView alone. That call fails when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_media_picked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaPickedBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up as duration_text, iv_delete, video_thumbnail, and the first null
    // stops the search. Example: with duration_text present and iv_delete absent, video_thumbnail
    // is never looked up and iv_delete is reported.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new AdapterMediaPickedBinding((RelativeLayout) rootView, durationText, ivDelete,
          videoThumbnail);
    }
    // The message carries the full resource name of the ID left in id, of the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
