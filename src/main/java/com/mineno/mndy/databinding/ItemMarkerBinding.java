package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

/**
 * A view Binding class for the item_marker layout file.
 */
public final class ItemMarkerBinding implements ViewBinding {
  /**
   * Root of item_marker. It is set once, like every field here, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with the ID ivViewFixed.
   */
  @NonNull
  public final AppCompatImageView ivViewFixed;

  /**
   * The view with the ID tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every required child has been found, so no field is ever
   * null.
   */
  private ItemMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivViewFixed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivViewFixed = ivViewFixed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a ItemMarkerBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a ItemMarkerBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the layout's own root rather than parent, which is
    // what bind needs. parent still supplies the layout params, and the attach happens below only
    // on request.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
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
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports the first missing view in lookup
    // order.
    missingId: {
      id = R.id.ivViewFixed;
      AppCompatImageView ivViewFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivViewFixed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMarkerBinding((ConstraintLayout) rootView, ivViewFixed, tvTitle);
    }
    // Yields "package:type/entry", e.g. "com.mineno.mndy:id/tvTitle", so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
