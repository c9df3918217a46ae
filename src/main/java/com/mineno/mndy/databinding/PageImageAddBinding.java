/*
 * Gives typed access to the twelve required child views of the page_image_add layout, which mixes
 * plain widgets with doodling views, a photo editor view and a status bar height view. inflate
 * creates the tree and passes it to bind. bind resolves every view by id in the same order as the
 * fields and calls the private constructor only afterwards, so a returned binding never holds a
 * null field. A missing view stops the lookups at the first gap and raises a NullPointerException
 * naming that id, while a root that is not a LinearLayout fails at the cast.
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
import com.mineno.ui.widget.doodling.MyDoodlingView;
import com.mineno.ui.widget.doodling.MyDoodlingViewGroup;
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class PageImageAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final MyDoodlingView doodView;

  @NonNull
  public final MyDoodlingViewGroup doodViewgroup;

  @NonNull
  public final TextView funcFull;

  @NonNull
  public final TextView funcTemplates;

  @NonNull
  public final TextView funcTumo;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final PhotoEditorView photoEditor;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private PageImageAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull MyDoodlingView doodView, @NonNull MyDoodlingViewGroup doodViewgroup,
      @NonNull TextView funcFull, @NonNull TextView funcTemplates, @NonNull TextView funcTumo,
      @NonNull ImageView imagePreview, @NonNull PhotoEditorView photoEditor, @NonNull TextView save,
      @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.doodView = doodView;
    this.doodViewgroup = doodViewgroup;
    this.funcFull = funcFull;
    this.funcTemplates = funcTemplates;
    this.funcTumo = funcTumo;
    this.imagePreview = imagePreview;
    this.photoEditor = photoEditor;
    this.save = save;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root even when a
    // parent is given. The parent only contributes layout params until the manual addView below.
    View root = inflater.inflate(R.layout.page_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageImageAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if close and common_status_bar resolve but common_tv_header does not, id still
    // holds R.id.common_tv_header when the break leaves the block. The exception then names that
    // view, and the nine later lookups are skipped.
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

      id = R.id.dood_view;
      MyDoodlingView doodView = ViewBindings.findChildViewById(rootView, id);
      if (doodView == null) {
        break missingId;
      }

      id = R.id.dood_viewgroup;
      MyDoodlingViewGroup doodViewgroup = ViewBindings.findChildViewById(rootView, id);
      if (doodViewgroup == null) {
        break missingId;
      }

      id = R.id.func_full;
      TextView funcFull = ViewBindings.findChildViewById(rootView, id);
      if (funcFull == null) {
        break missingId;
      }

      id = R.id.func_templates;
      TextView funcTemplates = ViewBindings.findChildViewById(rootView, id);
      if (funcTemplates == null) {
        break missingId;
      }

      id = R.id.func_tumo;
      TextView funcTumo = ViewBindings.findChildViewById(rootView, id);
      if (funcTumo == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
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

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      return new PageImageAddBinding((LinearLayout) rootView, close, commonStatusBar,
          commonTvHeader, doodView, doodViewgroup, funcFull, funcTemplates, funcTumo, imagePreview,
          photoEditor, save, tvIntroduce);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads as a view id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; a successful bind always returns from inside the labeled block
    // and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
