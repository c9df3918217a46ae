/*
 * Wraps the inflated text selector layout in typed fields for its input box, content frame, style
 * and action buttons, and two lists. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up nine required children by ID and fails with a NullPointerException
 * naming the first one it cannot find. The root has to be a LinearLayout, and it is stored both as
 * rootView and as llTextContainer.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class WidgetTextSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * Typed as TextView, not ImageView, and the lookup in bind assigns it as a TextView to match.
   */
  @NonNull
  public final TextView ivContentSelect;

  @NonNull
  public final ImageView ivStyleSelect;

  /**
   * Filled with the root view itself, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvStyle;

  private WidgetTextSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBold, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull TextView ivContentSelect,
      @NonNull ImageView ivStyleSelect, @NonNull LinearLayout llTextContainer,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvStyle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flContent = flContent;
    this.ivBold = ivBold;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivContentSelect = ivContentSelect;
    this.ivStyleSelect = ivStyleSelect;
    this.llTextContainer = llTextContainer;
    this.rvColor = rvColor;
    this.rvStyle = rvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_text_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, and any null result breaks out of the
    // block with id still set. For example, if only rv_style is missing, the first eight lookups
    // succeed, id is left at R.id.rv_style, and that name goes into the exception.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_content_select;
      // findChildViewById is generic and returns whatever type this assignment asks for. A view of
      // some other class under this ID would fail with ClassCastException rather than yield null.
      TextView ivContentSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSelect == null) {
        break missingId;
      }

      id = R.id.iv_style_select;
      ImageView ivStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleSelect == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llTextContainer = (LinearLayout) rootView;

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      return new WidgetTextSelectorViewBinding((LinearLayout) rootView, etInput, flContent, ivBold,
          ivClose, ivConfirm, ivContentSelect, ivStyleSelect, llTextContainer, rvColor, rvStyle);
    }
    // Only reached through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
