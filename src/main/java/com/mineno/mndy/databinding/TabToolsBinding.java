/*
 * Wraps the tab_tools layout, a LinearLayout root with a tab strip, two ViewPager2 pagers, six
 * FrameLayout containers, an image and a text view, and exposes those eleven views as final
 * fields. Inflation goes through the three-argument inflate, which hands the root to bind. bind
 * searches for each ID in a fixed order and builds the binding only if all eleven turn up. A
 * missing ID ends the search at once and is reported by name, so either all the pagers and frames
 * are available or no binding exists.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mineno.mndy.R;

public final class TabToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageAdd;

  @NonNull
  public final FrameLayout imageRemove;

  @NonNull
  public final ImageView imgGoPhoto;

  @NonNull
  public final TextView more;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final FrameLayout tzbj;

  @NonNull
  public final FrameLayout videoAdd;

  @NonNull
  public final FrameLayout videoLink;

  @NonNull
  public final FrameLayout videoRemove;

  /**
   * Distinct from viewpager2 below: the two pagers are separate views found under separate IDs,
   * view_pager_banner and viewpager2.
   */
  @NonNull
  public final ViewPager2 viewPagerBanner;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned a
   * non-null view.
   */
  private TabToolsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageAdd,
      @NonNull FrameLayout imageRemove, @NonNull ImageView imgGoPhoto, @NonNull TextView more,
      @NonNull TabLayout tablayout, @NonNull FrameLayout tzbj, @NonNull FrameLayout videoAdd,
      @NonNull FrameLayout videoLink, @NonNull FrameLayout videoRemove,
      @NonNull ViewPager2 viewPagerBanner, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.imageRemove = imageRemove;
    this.imgGoPhoto = imgGoPhoto;
    this.more = more;
    this.tablayout = tablayout;
    this.tzbj = tzbj;
    this.videoAdd = videoAdd;
    this.videoLink = videoLink;
    this.videoRemove = videoRemove;
    this.viewPagerBanner = viewPagerBanner;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attaching is done separately so
    // that the value returned is the inflated root, and that step calls addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.tab_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so at the break it holds the ID that failed. For a layout
    // lacking video_link, the later lookups of video_remove and both pagers are never run.
    missingId: {
      id = R.id.image_add;
      FrameLayout imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_remove;
      FrameLayout imageRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.img_go_photo;
      ImageView imgGoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgGoPhoto == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tzbj;
      FrameLayout tzbj = ViewBindings.findChildViewById(rootView, id);
      if (tzbj == null) {
        break missingId;
      }

      id = R.id.video_add;
      FrameLayout videoAdd = ViewBindings.findChildViewById(rootView, id);
      if (videoAdd == null) {
        break missingId;
      }

      id = R.id.video_link;
      FrameLayout videoLink = ViewBindings.findChildViewById(rootView, id);
      if (videoLink == null) {
        break missingId;
      }

      id = R.id.video_remove;
      FrameLayout videoRemove = ViewBindings.findChildViewById(rootView, id);
      if (videoRemove == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new TabToolsBinding((LinearLayout) rootView, imageAdd, imageRemove, imgGoPhoto, more,
          tablayout, tzbj, videoAdd, videoLink, videoRemove, viewPagerBanner, viewpager2);
    }
    // The resource name of the failed ID is built only on this error path and becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
