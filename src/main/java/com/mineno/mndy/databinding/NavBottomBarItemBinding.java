package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

/**
 * A view Binding class for the nav_bottom_bar_item layout file.
 */
public final class NavBottomBarItemBinding implements ViewBinding {
  /**
   * Refers to the same object as navBottomItemRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID nav_bottom_icon.
   */
  @NonNull
  public final ImageView navBottomIcon;

  /**
   * The view with the ID nav_bottom_item_root.
   */
  @NonNull
  public final RelativeLayout navBottomItemRoot;

  /**
   * The view with the ID nav_bottom_title.
   */
  @NonNull
  public final TextView navBottomTitle;

  /**
   * When built by bind, rootView and navBottomItemRoot are always the same view.
   */
  private NavBottomBarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navBottomIcon, @NonNull RelativeLayout navBottomItemRoot,
      @NonNull TextView navBottomTitle) {
    this.rootView = rootView;
    this.navBottomIcon = navBottomIcon;
    this.navBottomItemRoot = navBottomItemRoot;
    this.navBottomTitle = navBottomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a NavBottomBarItemBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static NavBottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a NavBottomBarItemBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static NavBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the result the layout root rather than parent. Attaching happens only on request
    // below.
    View root = inflater.inflate(R.layout.nav_bottom_bar_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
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
  public static NavBottomBarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bottom_icon;
      ImageView navBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBottomIcon == null) {
        break missingId;
      }

      // nav_bottom_item_root is the ID of the layout root itself, so it is taken from rootView
      // with no lookup and can never be the reported missing ID.
      RelativeLayout navBottomItemRoot = (RelativeLayout) rootView;

      id = R.id.nav_bottom_title;
      TextView navBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (navBottomTitle == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if the root is not a RelativeLayout.
      return new NavBottomBarItemBinding((RelativeLayout) rootView, navBottomIcon, navBottomItemRoot, navBottomTitle);
    }
    // Only nav_bottom_icon or nav_bottom_title can be named here, e.g.
    // "com.mineno.mndy:id/nav_bottom_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
