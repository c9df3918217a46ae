/*
 * Binds the activity_splash_ad layout, a FrameLayout root holding two FrameLayout containers, a
 * RelativeLayout, an ImageView and a LinearLayout. inflate creates the tree and hands it to bind.
 * bind checks the five child IDs in declaration order and either returns a holder whose fields are
 * all non-null or throws. getRoot returns the same FrameLayout the children were found under.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flAdContainer and flPlaceHolderContainer share the FrameLayout type, so they are told apart
   * only by their IDs in the layout.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flPlaceHolderContainer;

  @NonNull
  public final RelativeLayout itNormalRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  private ActivitySplashAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flPlaceHolderContainer,
      @NonNull RelativeLayout itNormalRoot, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.flPlaceHolderContainer = flPlaceHolderContainer;
    this.itNormalRoot = itNormalRoot;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root rather than the
    // parent. Attaching separately afterwards gives the same final tree, and bind can still take
    // the root itself.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id set to that lookup's ID, skipping the
    // constructor. Example: with fl_ad_container present and fl_place_holder_container absent, the
    // exception names fl_place_holder_container.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_place_holder_container;
      FrameLayout flPlaceHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolderContainer == null) {
        break missingId;
      }

      id = R.id.it_normal_root;
      // A view with the it_normal_root ID that is not a RelativeLayout throws ClassCastException
      // on assignment.
      RelativeLayout itNormalRoot = ViewBindings.findChildViewById(rootView, id);
      if (itNormalRoot == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the bound root to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new ActivitySplashAdBinding((FrameLayout) rootView, flAdContainer,
          flPlaceHolderContainer, itNormalRoot, ivLogo, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
