/*
 * Binds the page_video_add layout: a LinearLayout root plus eighteen children that include views
 * from several imported widget libraries. inflate builds the tree, optionally adds it to a parent,
 * and always hands it to bind. bind resolves all eighteen IDs one after another and passes them to
 * the private constructor, so every public field is non-null once a binding exists. The first
 * unresolved ID stops binding with a NullPointerException naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.watermark.widget.PaintBottomView;
import com.mineno.watermark.widget.TextBottomView;
import com.tino.tino_statusbar.view.StatusBarHeightView;
import com.xteam.mediaedit.view.VideoMarkAddLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class PageVideoAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a VideoMarkAddLayout or a subclass in the layout, because the lookup result is cast to
   * this type on assignment.
   */
  @NonNull
  public final VideoMarkAddLayout addPreview;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  /**
   * The FrameLayout under fl_container is held like any other child. Nothing here adds to or reads
   * its contents.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView funcAddPic;

  @NonNull
  public final TextView funcPaint;

  @NonNull
  public final TextView funcTemplates;

  @NonNull
  public final TextView funcText;

  @NonNull
  public final ImageView ivVideoFirstFrame;

  @NonNull
  public final LinearLayout llMarkEraseBottom;

  /**
   * Looked up under the ID named photoEditorView, which keeps camelCase, unlike the snake_case IDs
   * around it. The field name matches it unchanged.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RecyclerView rcvThumb;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  /**
   * widgetPaint and widgetText are custom views from the watermark widget package. Their layout
   * entries must use these classes or bind throws ClassCastException.
   */
  @NonNull
  public final PaintBottomView widgetPaint;

  @NonNull
  public final TextBottomView widgetText;

  /**
   * Receives the views in the same order bind resolves them. Private, so callers go through bind
   * and its null checks.
   */
  private PageVideoAddBinding(@NonNull LinearLayout rootView,
      @NonNull VideoMarkAddLayout addPreview, @NonNull ImageView close,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull FrameLayout flContainer, @NonNull TextView funcAddPic, @NonNull TextView funcPaint,
      @NonNull TextView funcTemplates, @NonNull TextView funcText,
      @NonNull ImageView ivVideoFirstFrame, @NonNull LinearLayout llMarkEraseBottom,
      @NonNull PhotoEditorView photoEditorView, @NonNull RecyclerView rcvThumb,
      @NonNull TextView save, @NonNull TextView tvTimeCurrent, @NonNull TextView tvTimeTotal,
      @NonNull PaintBottomView widgetPaint, @NonNull TextBottomView widgetText) {
    this.rootView = rootView;
    this.addPreview = addPreview;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.flContainer = flContainer;
    this.funcAddPic = funcAddPic;
    this.funcPaint = funcPaint;
    this.funcTemplates = funcTemplates;
    this.funcText = funcText;
    this.ivVideoFirstFrame = ivVideoFirstFrame;
    this.llMarkEraseBottom = llMarkEraseBottom;
    this.photoEditorView = photoEditorView;
    this.rcvThumb = rcvThumb;
    this.save = save;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.widgetPaint = widgetPaint;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVideoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params, and inflation itself never attaches. The
    // branch below then adds the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_video_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVideoAddBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break fires it still holds the ID that failed.
    int id;
    // Every failed check breaks to the code after this block. Lookups follow the alphabetical
    // order of the ID names, so the earliest missing name in that order is the one reported.
    missingId: {
      id = R.id.add_preview;
      VideoMarkAddLayout addPreview = ViewBindings.findChildViewById(rootView, id);
      if (addPreview == null) {
        break missingId;
      }

      // R.id.close and R.id.save are app-wide constants also used by other bindings. The search is
      // limited to rootView's descendants, so it only finds views in this tree.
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

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.func_add_pic;
      TextView funcAddPic = ViewBindings.findChildViewById(rootView, id);
      if (funcAddPic == null) {
        break missingId;
      }

      id = R.id.func_paint;
      TextView funcPaint = ViewBindings.findChildViewById(rootView, id);
      if (funcPaint == null) {
        break missingId;
      }

      id = R.id.func_templates;
      TextView funcTemplates = ViewBindings.findChildViewById(rootView, id);
      if (funcTemplates == null) {
        break missingId;
      }

      id = R.id.func_text;
      TextView funcText = ViewBindings.findChildViewById(rootView, id);
      if (funcText == null) {
        break missingId;
      }

      id = R.id.iv_video_first_frame;
      ImageView ivVideoFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirstFrame == null) {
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

      // The RecyclerView is returned as-is, with no adapter or layout manager attached here.
      id = R.id.rcv_thumb;
      RecyclerView rcvThumb = ViewBindings.findChildViewById(rootView, id);
      if (rcvThumb == null) {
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

      id = R.id.widget_paint;
      PaintBottomView widgetPaint = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaint == null) {
        break missingId;
      }

      id = R.id.widget_text;
      TextBottomView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. Casting rootView requires the
      // root element to be a LinearLayout.
      return new PageVideoAddBinding((LinearLayout) rootView, addPreview, close, commonStatusBar,
          commonTvHeader, flContainer, funcAddPic, funcPaint, funcTemplates, funcText,
          ivVideoFirstFrame, llMarkEraseBottom, photoEditorView, rcvThumb, save, tvTimeCurrent,
          tvTimeTotal, widgetPaint, widgetText);
    }
    // For example, if widget_text alone is missing, the seventeen earlier lookups succeed and id
    // holds R.id.widget_text. getResourceName turns it into a name ending in id/widget_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
