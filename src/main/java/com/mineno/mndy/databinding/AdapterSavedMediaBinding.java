/*
 * Binds the adapter_saved_media layout, a LinearLayout root holding one RoundImgView, so an
 * adapter can reach the image through imgUrl. inflate builds the tree and calls bind, which throws
 * when the image view is absent.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.widget.RoundImgView;

public final class AdapterSavedMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImgView imgUrl;

  private AdapterSavedMediaBinding(@NonNull LinearLayout rootView, @NonNull RoundImgView imgUrl) {
    this.rootView = rootView;
    this.imgUrl = imgUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSavedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSavedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes the layout params. addView below
    // does the attaching when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_saved_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSavedMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only one ID is required, so id is R.id.img_url whenever the block is left early.
      id = R.id.img_url;
      RoundImgView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new AdapterSavedMediaBinding((LinearLayout) rootView, imgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
