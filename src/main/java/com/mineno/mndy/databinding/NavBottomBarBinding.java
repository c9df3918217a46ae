package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mineno.mndy.R;

/**
 * A view Binding class for the nav_bottom_bar layout file.
 */
public final class NavBottomBarBinding implements ViewBinding {
  /**
   * Root RelativeLayout. It is a different view from navBottomBar, which is a child that shares
   * the layout file's name.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID nav_bottom_bar.
   */
  @NonNull
  public final LinearLayout navBottomBar;

  /**
   * The view with the ID nav_bottom_devider.
   */
  @NonNull
  public final View navBottomDevider;

  /**
   * The view with the ID nav_bottom_viewpager2.
   */
  @NonNull
  public final ViewPager2 navBottomViewpager2;

  private NavBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout navBottomBar,
      @NonNull View navBottomDevider, @NonNull ViewPager2 navBottomViewpager2) {
    this.rootView = rootView;
    this.navBottomBar = navBottomBar;
    this.navBottomDevider = navBottomDevider;
    this.navBottomViewpager2 = navBottomViewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a NavBottomBarBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static NavBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a NavBottomBarBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static NavBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, not parent. parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.nav_bottom_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view specified by provided parent to an instance of this class.
   * @param rootView The root view of the inflated view.
   * @return An instance of this class.
   */
  @NonNull
  public static NavBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first of the three IDs that is
    // missing.
    missingId: {
      // findChildViewById searches only below the root, so this ID must sit on a child
      // LinearLayout, not on the root.
      id = R.id.nav_bottom_bar;
      LinearLayout navBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (navBottomBar == null) {
        break missingId;
      }

      id = R.id.nav_bottom_devider;
      // Typed as plain View, so any view class carrying this ID is accepted.
      View navBottomDevider = ViewBindings.findChildViewById(rootView, id);
      if (navBottomDevider == null) {
        break missingId;
      }

      id = R.id.nav_bottom_viewpager2;
      ViewPager2 navBottomViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (navBottomViewpager2 == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new NavBottomBarBinding((RelativeLayout) rootView, navBottomBar, navBottomDevider,
          navBottomViewpager2);
    }
    // E.g. "com.mineno.mndy:id/nav_bottom_viewpager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
