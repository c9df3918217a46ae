/*
 * Wraps the page_pic_show layout with typed fields for a LinearLayout named empty, a CommonHeader,
 * a RecyclerView and a TextView named tvLoading. bind checks these four children in order and
 * throws a NullPointerException naming the first absent one. Otherwise it returns a holder around
 * the LinearLayout root. inflate only builds the tree, optionally attaches it, and delegates to
 * bind.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class PagePicShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final RecyclerView rcvData;

  @NonNull
  public final TextView tvLoading;

  /**
   * Reached only from bind, so each stored view is non-null.
   */
  private PagePicShowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull CommonHeader itToolbar, @NonNull RecyclerView rcvData, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.empty = empty;
    this.itToolbar = itToolbar;
    this.rcvData = rcvData;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePicShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, when asked,
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_pic_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePicShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if tv_loading is the only absent id, the first three lookups succeed and the break
    // leaves id equal to R.id.tv_loading, so the message names it.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new PagePicShowBinding((LinearLayout) rootView, empty, itToolbar, rcvData, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a failed lookup, carrying the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
