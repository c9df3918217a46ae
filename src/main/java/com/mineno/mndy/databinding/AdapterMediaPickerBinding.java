/*
 * Binds the adapter_media_picker layout, a FrameLayout root holding a TextView, a FrameLayout and
 * an ImageView. Apart from the FrameLayout root, its duration_text and video_thumbnail lookups
 * match AdapterMediaPickedBinding, with selected_bg as the third child. Both inflate paths end in
 * bind, which yields a fully populated holder or throws naming the first missing ID.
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

public final class AdapterMediaPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView durationText;

  /**
   * Typed as FrameLayout, so a selected_bg view of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout selectedBg;

  @NonNull
  public final ImageView videoThumbnail;

  private AdapterMediaPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView durationText,
      @NonNull FrameLayout selectedBg, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.selectedBg = selectedBg;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView afterwards does that only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving the block early passes the failing ID to
    // the code after it. If selected_bg is absent, the search stops there and video_thumbnail is
    // not checked.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      FrameLayout selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // This cast requires the bound root to be a FrameLayout and throws ClassCastException for
      // any other type.
      return new AdapterMediaPickerBinding((FrameLayout) rootView, durationText, selectedBg,
          videoThumbnail);
    }
    // For example, a missing video_thumbnail gives a message ending in id/video_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
