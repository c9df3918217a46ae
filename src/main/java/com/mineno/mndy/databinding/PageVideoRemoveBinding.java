/*
 * Binds the page_video_remove layout, giving typed access to its LinearLayout root and fourteen
 * children, including a RangeSeekBar and an erase preview layout. Both inflate overloads end in
 * bind, which resolves the IDs in a fixed order and passes them to the private constructor. Any
 * absent ID raises a NullPointerException with its resource name, so no partially bound object
 * ever escapes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.widget.RangeSeekBar;
import com.tino.tino_statusbar.view.StatusBarHeightView;
import com.xteam.mediaedit.view.VideoMarkEraseLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class PageVideoRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  /**
   * Field names drop the underscore of the ID: desc1 is found under R.id.desc_1, and descBtn under
   * R.id.desc_btn.
   */
  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView descBtn;

  /**
   * The layout element must be a VideoMarkEraseLayout or a subclass, since bind casts the lookup
   * result to this type.
   */
  @NonNull
  public final VideoMarkEraseLayout erasePreview;

  @NonNull
  public final TextView goDo;

  @NonNull
  public final LinearLayout llMarkEraseBottom;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RecyclerView rcvThumb;

  /**
   * Typed as the project's own RangeSeekBar. A layout entry of a different class under rsb_seek
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rsbSeek;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  /**
   * Called only from bind, whose checks guarantee that all fourteen views are non-null.
   */
  private PageVideoRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull TextView desc1, @NonNull TextView descBtn,
      @NonNull VideoMarkEraseLayout erasePreview, @NonNull TextView goDo,
      @NonNull LinearLayout llMarkEraseBottom, @NonNull PhotoEditorView photoEditorView,
      @NonNull RecyclerView rcvThumb, @NonNull RangeSeekBar rsbSeek, @NonNull TextView save,
      @NonNull TextView tvTimeCurrent, @NonNull TextView tvTimeTotal) {
    this.rootView = rootView;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.desc1 = desc1;
    this.descBtn = descBtn;
    this.erasePreview = erasePreview;
    this.goDo = goDo;
    this.llMarkEraseBottom = llMarkEraseBottom;
    this.photoEditorView = photoEditorView;
    this.rcvThumb = rcvThumb;
    this.rsbSeek = rsbSeek;
    this.save = save;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVideoRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. Adding getRoot to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVideoRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToParent false, so the parent only shapes the root's layout
    // params. The branch below attaches the root and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.page_video_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVideoRemoveBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error path can name whichever ID was not found.
    int id;
    // Breaking out of this label skips the return and goes straight to the exception. IDs are
    // tried in alphabetical order of their names, and the first failure ends the search.
    missingId: {
      id = R.id.close;
      // Searches only within rootView's descendants. The ID constants shared with other bindings
      // therefore resolve to views in this layout alone.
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

      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_btn;
      TextView descBtn = ViewBindings.findChildViewById(rootView, id);
      if (descBtn == null) {
        break missingId;
      }

      id = R.id.erase_preview;
      VideoMarkEraseLayout erasePreview = ViewBindings.findChildViewById(rootView, id);
      if (erasePreview == null) {
        break missingId;
      }

      id = R.id.go_do;
      TextView goDo = ViewBindings.findChildViewById(rootView, id);
      if (goDo == null) {
        break missingId;
      }

      id = R.id.ll_mark_erase_bottom;
      LinearLayout llMarkEraseBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMarkEraseBottom == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rcv_thumb;
      RecyclerView rcvThumb = ViewBindings.findChildViewById(rootView, id);
      if (rcvThumb == null) {
        break missingId;
      }

      id = R.id.rsb_seek;
      RangeSeekBar rsbSeek = ViewBindings.findChildViewById(rootView, id);
      if (rsbSeek == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast additionally requires the root element to
      // be a LinearLayout.
      return new PageVideoRemoveBinding((LinearLayout) rootView, close, commonStatusBar,
          commonTvHeader, desc1, descBtn, erasePreview, goDo, llMarkEraseBottom, photoEditorView,
          rcvThumb, rsbSeek, save, tvTimeCurrent, tvTimeTotal);
    }
    // For example, if rsb_seek is missing, the ten earlier lookups pass and id stays at
    // R.id.rsb_seek. The thrown message then ends in id/rsb_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
