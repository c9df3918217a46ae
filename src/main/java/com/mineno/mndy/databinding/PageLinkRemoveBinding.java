/*
 * Maps the page_link_remove layout to typed fields: a left image, a status bar height view, header
 * and right text views, an EditText for input, and a save text view. Inflation runs through
 * inflate into bind. bind requires all six children to exist and throws a NullPointerException
 * naming the first absent id. The resulting object is immutable, so one instance stays tied to one
 * inflated view tree.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.tino.tino_statusbar.view.StatusBarHeightView;

public final class PageLinkRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonIvLeft;

  @NonNull
  public final StatusBarHeightView commonStatusBar;

  @NonNull
  public final TextView commonTvHeader;

  @NonNull
  public final TextView commonTvRight;

  /**
   * The binding stores only the EditText reference, never its text, so reading input means
   * querying this view at the moment it is needed.
   */
  @NonNull
  public final EditText etInputLink;

  @NonNull
  public final TextView tvActionSave;

  private PageLinkRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIvLeft,
      @NonNull StatusBarHeightView commonStatusBar, @NonNull TextView commonTvHeader,
      @NonNull TextView commonTvRight, @NonNull EditText etInputLink,
      @NonNull TextView tvActionSave) {
    this.rootView = rootView;
    this.commonIvLeft = commonIvLeft;
    this.commonStatusBar = commonStatusBar;
    this.commonTvHeader = commonTvHeader;
    this.commonTvRight = commonTvRight;
    this.etInputLink = etInputLink;
    this.tvActionSave = tvActionSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLinkRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLinkRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root; the optional
    // attach afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.page_link_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLinkRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so at the break it still names the view that failed. The
    // lookups run from common_iv_left first to tv_action_save last.
    missingId: {
      id = R.id.common_iv_left;
      ImageView commonIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonIvLeft == null) {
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

      id = R.id.common_tv_right;
      TextView commonTvRight = ViewBindings.findChildViewById(rootView, id);
      if (commonTvRight == null) {
        break missingId;
      }

      id = R.id.et_input_link;
      EditText etInputLink = ViewBindings.findChildViewById(rootView, id);
      if (etInputLink == null) {
        break missingId;
      }

      id = R.id.tv_action_save;
      TextView tvActionSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new PageLinkRemoveBinding((LinearLayout) rootView, commonIvLeft, commonStatusBar,
          commonTvHeader, commonTvRight, etInputLink, tvActionSave);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
