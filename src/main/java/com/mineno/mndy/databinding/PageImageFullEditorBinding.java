/*
 * Binds the page_image_full_editor layout: a LinearLayout root holding six required views, among
 * them a nested LinearLayout named container and a photo editor view. inflate creates the view
 * tree and delegates to bind. bind checks each id in turn and builds the holder only when all six
 * are found; otherwise it throws, naming the first missing id. Callers then read the public final
 * fields directly.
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
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class PageImageFullEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PhotoEditorView photoEditor;

  @NonNull
  public final TextView save;

  private PageImageFullEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull LinearLayout container, @NonNull PhotoEditorView photoEditor,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    // container is a child LinearLayout distinct from the private rootView, even though both share
    // the type.
    this.container = container;
    this.photoEditor = photoEditor;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageImageFullEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageImageFullEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_image_full_editor, parent, false);
    // When true, parent must be non-null. The root is appended as the parent's last child only
    // after inflation has completed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageImageFullEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // set. Finishing all six lookups returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.common_status_bar;
      StatusBarHeightView commonStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (commonStatusBar == null) {
        break missingId;
      }

      id = R.id.common_tv_header;
      TextView commonTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonTvHeader == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.photo_editor;
      PhotoEditorView photoEditor = ViewBindings.findChildViewById(rootView, id);
      if (photoEditor == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after all children were found.
      return new PageImageFullEditorBinding((LinearLayout) rootView, close, commonStatusBar,
          commonTvHeader, container, photoEditor, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
