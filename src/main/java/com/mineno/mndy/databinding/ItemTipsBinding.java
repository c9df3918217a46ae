package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

/**
 * A view Binding class for the item_tips layout file.
 */
public final class ItemTipsBinding implements ViewBinding {
  /**
   * Root LinearLayout of item_tips, whose single child is required.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID tvTipsName.
   */
  @NonNull
  public final TextView tvTipsName;

  private ItemTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTipsName) {
    this.rootView = rootView;
    this.tvTipsName = tvTipsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a ItemTipsBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a ItemTipsBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root instead of parent. Attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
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
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, tvTipsName is the only ID this block can report as missing.
    missingId: {
      id = R.id.tvTipsName;
      TextView tvTipsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsName == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new ItemTipsBinding((LinearLayout) rootView, tvTipsName);
    }
    // E.g. "com.mineno.mndy:id/tvTipsName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
