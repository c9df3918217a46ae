/*
 * Wraps the views of the adapter_paint_stroke_color layout so callers get typed fields instead of
 * repeated findViewById lookups. Either inflate overload creates the layout and hands its root to
 * bind, which checks the required child and builds the holder. bind can also be called directly on
 * a root inflated elsewhere. The root FrameLayout is exposed twice, as getRoot() and as flRoot,
 * and both are the same object.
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

public final class AdapterPaintStrokeColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView strokedColor;

  private AdapterPaintStrokeColorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView strokedColor) {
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
  public static AdapterPaintStrokeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintStrokeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, yet a non-null parent still supplies layout
    // params. Attaching is then done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_paint_stroke_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintStrokeColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is flRoot, so this cast throws ClassCastException if the layout's top view
      // is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.stroked_color;
      ImageView strokedColor = ViewBindings.findChildViewById(rootView, id);
      if (strokedColor == null) {
        break missingId;
      }

      return new AdapterPaintStrokeColorBinding((FrameLayout) rootView, flRoot, strokedColor);
    }
    // id still holds the ID whose lookup failed, so the message names it and ends in
    // id/stroked_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
