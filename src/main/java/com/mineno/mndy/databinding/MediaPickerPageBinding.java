package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

/**
 * A view Binding class for the media_picker_page layout file.
 */
public final class MediaPickerPageBinding implements ViewBinding {
  /**
   * Root RelativeLayout of media_picker_page. All seven children are required.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID empty_root.
   */
  @NonNull
  public final CommonLytEmptyBinding emptyRoot;

  /**
   * The view with the ID it_toolbar.
   */
  @NonNull
  public final CommonHeader itToolbar;

  /**
   * The view with the ID ll_sure.
   */
  @NonNull
  public final LinearLayout llSure;

  /**
   * The view with the ID next.
   */
  @NonNull
  public final TextView next;

  /**
   * The view with the ID rcv_picked.
   */
  @NonNull
  public final RecyclerView rcvPicked;

  /**
   * The view with the ID rv_medias.
   */
  @NonNull
  public final RecyclerView rvMedias;

  /**
   * The view with the ID tv_picked.
   */
  @NonNull
  public final TextView tvPicked;

  /**
   * Takes the nested CommonLytEmptyBinding for empty_root, not the raw view found under that ID.
   */
  private MediaPickerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonLytEmptyBinding emptyRoot, @NonNull CommonHeader itToolbar,
      @NonNull LinearLayout llSure, @NonNull TextView next, @NonNull RecyclerView rcvPicked,
      @NonNull RecyclerView rvMedias, @NonNull TextView tvPicked) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.itToolbar = itToolbar;
    this.llSure = llSure;
    this.next = next;
    this.rcvPicked = rcvPicked;
    this.rvMedias = rvMedias;
    this.tvPicked = tvPicked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a MediaPickerPageBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static MediaPickerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a MediaPickerPageBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static MediaPickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root, which bind expects. parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.media_picker_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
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
  public static MediaPickerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in ID order and stop at the first miss, so only the first absent ID is
      // reported.
      id = R.id.empty_root;
      View emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }
      // empty_root marks an included layout, so its view is bound as its own binding. This runs
      // before it_toolbar is looked up, so a failure raised inside the nested bind surfaces before
      // any later ID is checked.
      CommonLytEmptyBinding binding_emptyRoot = CommonLytEmptyBinding.bind(emptyRoot);

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // rcv_picked and rv_medias share a type, so only the IDs tell them apart.
      id = R.id.rcv_picked;
      RecyclerView rcvPicked = ViewBindings.findChildViewById(rootView, id);
      if (rcvPicked == null) {
        break missingId;
      }

      id = R.id.rv_medias;
      RecyclerView rvMedias = ViewBindings.findChildViewById(rootView, id);
      if (rvMedias == null) {
        break missingId;
      }

      id = R.id.tv_picked;
      TextView tvPicked = ViewBindings.findChildViewById(rootView, id);
      if (tvPicked == null) {
        break missingId;
      }

      // Root must be a RelativeLayout or this throws ClassCastException.
      return new MediaPickerPageBinding((RelativeLayout) rootView, binding_emptyRoot, itToolbar,
          llSure, next, rcvPicked, rvMedias, tvPicked);
    }
    // E.g. "com.mineno.mndy:id/rv_medias".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
