/*
 * Wraps the tab_forth layout, which exposes no child views, only its NestedScrollView root. The
 * inflate overloads inflate that layout and hand it to bind, which just checks for null and casts.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mineno.mndy.R;

public final class TabForthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private TabForthBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabForthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabForthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_forth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabForthBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at run time. Without it a null
    // would pass the cast and only fail later, when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabForthBinding((NestedScrollView) rootView);
  }
}
