/*
 * Gives typed access to the four required views of the adapter_search_data layout: TextViews
 * address, dis and name, and an ImageView flag, all under a RelativeLayout root. inflate creates
 * the tree without automatic attaching, then calls bind. bind checks the children in the order
 * address, dis, flag, name and returns a holder only when every one is found.
 */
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

public final class AdapterSearchDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView dis;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  private AdapterSearchDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView dis, @NonNull ImageView flag, @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.dis = dis;
    this.flag = flag;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent is used just for layout params and attaching is done below. A null
    // parent is therefore allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.adapter_search_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A missing view ends the search at once. For example, if dis and name are both absent, id
      // is left at R.id.dis and the message names dis, not name.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.dis;
      TextView dis = ViewBindings.findChildViewById(rootView, id);
      if (dis == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AdapterSearchDataBinding((RelativeLayout) rootView, address, dis, flag, name);
    }
    // getResourceName maps the stored ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
