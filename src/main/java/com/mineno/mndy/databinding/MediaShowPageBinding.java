package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

/**
 * A view Binding class for the media_show_page layout file.
 */
public final class MediaShowPageBinding implements ViewBinding {
  /**
   * Root LinearLayout of media_show_page. All eleven children below are required.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID bottom_bar.
   */
  @NonNull
  public final FrameLayout bottomBar;

  /**
   * The view with the ID image_preview.
   */
  @NonNull
  public final ImageView imagePreview;

  /**
   * The view with the ID it_toolbar.
   */
  @NonNull
  public final CommonHeader itToolbar;

  /**
   * The view with the ID preview_video.
   */
  @NonNull
  public final FrameLayout previewVideo;

  /**
   * The view with the ID redo.
   */
  @NonNull
  public final ImageView redo;

  /**
   * The view with the ID save.
   */
  @NonNull
  public final ImageView save;

  /**
   * The view with the ID share.
   */
  @NonNull
  public final ImageView share;

  /**
   * The view with the ID show_save.
   */
  @NonNull
  public final FrameLayout showSave;

  /**
   * The view with the ID video_play.
   */
  @NonNull
  public final ImageView videoPlay;

  /**
   * The view with the ID video_preview.
   */
  @NonNull
  public final ImageView videoPreview;

  /**
   * The view with the ID video_view.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order follows bind's lookup order, which is alphabetical by ID. Keep both in step
   * when adding a view.
   */
  private MediaShowPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomBar,
      @NonNull ImageView imagePreview, @NonNull CommonHeader itToolbar,
      @NonNull FrameLayout previewVideo, @NonNull ImageView redo, @NonNull ImageView save,
      @NonNull ImageView share, @NonNull FrameLayout showSave, @NonNull ImageView videoPlay,
      @NonNull ImageView videoPreview, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imagePreview = imagePreview;
    this.itToolbar = itToolbar;
    this.previewVideo = previewVideo;
    this.redo = redo;
    this.save = save;
    this.share = share;
    this.showSave = showSave;
    this.videoPlay = videoPlay;
    this.videoPreview = videoPreview;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a MediaShowPageBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static MediaShowPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a MediaShowPageBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static MediaShowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root instead of parent. Attaching, if requested, is
    // done by addView.
    View root = inflater.inflate(R.layout.media_show_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view specified by provided parent to an instance of this class.
   * @param rootView The root view of the inflated view.
   * @return An instance of this class.
   */
  @NonNull
  public static MediaShowPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so after a break id names the first missing view.
    // If redo and video_view are both absent, only redo is reported.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      // preview_video (a FrameLayout) and video_preview (an ImageView) are different IDs. If the
      // view carrying an ID has another type than declared, the assignment throws
      // ClassCastException.
      id = R.id.preview_video;
      FrameLayout previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.show_save;
      FrameLayout showSave = ViewBindings.findChildViewById(rootView, id);
      if (showSave == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new MediaShowPageBinding((LinearLayout) rootView, bottomBar, imagePreview, itToolbar,
          previewVideo, redo, save, share, showSave, videoPlay, videoPreview, videoView);
    }
    // E.g. "com.mineno.mndy:id/video_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
