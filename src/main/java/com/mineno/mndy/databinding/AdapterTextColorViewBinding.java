/*
 * Binds the adapter_text_color_view layout, a FrameLayout root with one required ImageView,
 * stroked_color. The root is exposed both through getRoot() and as flRoot. inflate creates the
 * views and passes the root to bind, which throws a NullPointerException naming the ID if the
 * image is missing.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class AdapterTextColorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView strokedColor;

  private AdapterTextColorViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView strokedColor) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.strokedColor = strokedColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextColorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextColorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView below does so only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_text_color_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextColorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // flRoot comes from casting the root rather than looking it up, so flRoot and rootView are
      // the same object.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.stroked_color;
      ImageView strokedColor = ViewBindings.findChildViewById(rootView, id);
      if (strokedColor == null) {
        break missingId;
      }

      return new AdapterTextColorViewBinding((FrameLayout) rootView, flRoot, strokedColor);
    }
    // id can only be R.id.stroked_color here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
