/*
 * Wraps the adapter_text_style_view layout: its FrameLayout root, exposed as both getRoot() and
 * flRoot, and a required TextView, textStyle. Callers inflate it, or bind an already inflated
 * root, and get a holder whose fields are non-null once bind returns.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterTextStyleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView textStyle;

  private AdapterTextStyleViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView textStyle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.textStyle = textStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false instead of attachToParent keeps layout params from a non-null parent while
    // leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.adapter_text_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextStyleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // flRoot is the root cast to FrameLayout. A root of any other type throws ClassCastException
      // here, before the child lookup.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.text_style;
      TextView textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      return new AdapterTextStyleViewBinding((FrameLayout) rootView, flRoot, textStyle);
    }
    // Reached only when text_style is absent, so the message ends in id/text_style.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
