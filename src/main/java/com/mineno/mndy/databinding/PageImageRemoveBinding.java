/*
 * Holds the views of the page_image_remove layout: header widgets, an ImageMarkEraseLayout
 * preview, and two text views, goDo and save. bind fetches the six required children in a fixed
 * order and otherwise wraps them with the LinearLayout root. It stops at the first absent child
 * with a NullPointerException that names it. The inflate overloads only create the tree and
 * optionally attach it before delegating to bind.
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
import com.tino.tino_statusbar.view.StatusBarHeightView;
import com.xteam.mediaedit.view.ImageMarkEraseLayout;

public final class PageImageRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final ImageMarkEraseLayout erasePreview;

  @NonNull
  public final TextView goDo;

  @NonNull
  public final TextView save;

  /**
   * Only bind calls this, so every field is non-null and, being final, never reassigned.
   */
  private PageImageRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull ImageMarkEraseLayout erasePreview, @NonNull TextView goDo, @NonNull TextView save) {
    this.rootView = rootView;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.erasePreview = erasePreview;
    this.goDo = goDo;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; after inflate with a parent, that is the inflated view,
    // not the parent.
    return rootView;
  }

  @NonNull
  public static PageImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attachment is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageImageRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // Example: a layout lacking erase_preview gets this far with close, common_status_bar and
      // common_tv_header found. It then breaks with id set here, and go_do and save are never
      // looked up.
      id = R.id.erase_preview;
      ImageMarkEraseLayout erasePreview = ViewBindings.findChildViewById(rootView, id);
      if (erasePreview == null) {
        break missingId;
      }

      id = R.id.go_do;
      TextView goDo = ViewBindings.findChildViewById(rootView, id);
      if (goDo == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new PageImageRemoveBinding((LinearLayout) rootView, close, commonStatusBar,
          commonTvHeader, erasePreview, goDo, save);
    }
    // The id is converted to its resource name so the message identifies which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
