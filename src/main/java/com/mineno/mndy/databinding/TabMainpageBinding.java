/*
 * Wraps the tab_mainpage layout, a NestedScrollView root holding a header, a map view, a
 * RecyclerView, several LinearLayout, FrameLayout and RelativeLayout containers and text and image
 * views, and exposes sixteen of them as final fields. The inflate overloads inflate the layout and
 * give the root to bind, which looks every field up by ID in a fixed order. A binding is built
 * only when all sixteen are present; otherwise bind throws with the name of the first ID it failed
 * to find, so code holding an instance can use any field directly.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class TabMainpageBinding implements ViewBinding {
  /**
   * The scroll view root returned by getRoot; it is the view passed to bind, not a lookup result.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout curLocationData;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView lang;

  @NonNull
  public final TextView lat;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final FrameLayout mapCotent;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final LinearLayout modifyLocation;

  @NonNull
  public final TextView more;

  /**
   * Only the RecyclerView itself is bound; this class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rcvData;

  @NonNull
  public final LinearLayout startLocation;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMapInfo;

  /**
   * Private so that bind is the only way to make an instance, and every argument is known to be
   * non-null; the parameter order matches the lookup order in bind.
   */
  private TabMainpageBinding(@NonNull NestedScrollView rootView, @NonNull TextView address,
      @NonNull RelativeLayout curLocationData, @NonNull CommonHeader itToolbar,
      @NonNull ImageView iv1, @NonNull TextView lang, @NonNull TextView lat,
      @NonNull LinearLayout llLoc, @NonNull FrameLayout mapCotent, @NonNull MapView mapview,
      @NonNull LinearLayout modifyLocation, @NonNull TextView more, @NonNull RecyclerView rcvData,
      @NonNull LinearLayout startLocation, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvMapInfo) {
    this.rootView = rootView;
    this.address = address;
    this.curLocationData = curLocationData;
    this.itToolbar = itToolbar;
    this.iv1 = iv1;
    this.lang = lang;
    this.lat = lat;
    this.llLoc = llLoc;
    this.mapCotent = mapCotent;
    this.mapview = mapview;
    this.modifyLocation = modifyLocation;
    this.more = more;
    this.rcvData = rcvData;
    this.startLocation = startLocation;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMapInfo = tvMapInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, which keeps the returned view as the
    // layout root. The parent then only supplies layout params until addView attaches the root
    // below.
    View root = inflater.inflate(R.layout.tab_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainpageBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups share one exit: on a miss, break leaves the block with id still set to
    // the failing ID, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cur_location_data;
      RelativeLayout curLocationData = ViewBindings.findChildViewById(rootView, id);
      if (curLocationData == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.lat;
      TextView lat = ViewBindings.findChildViewById(rootView, id);
      if (lat == null) {
        break missingId;
      }

      id = R.id.ll_loc;
      LinearLayout llLoc = ViewBindings.findChildViewById(rootView, id);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.map_cotent;
      FrameLayout mapCotent = ViewBindings.findChildViewById(rootView, id);
      if (mapCotent == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.modify_location;
      LinearLayout modifyLocation = ViewBindings.findChildViewById(rootView, id);
      if (modifyLocation == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.start_location;
      LinearLayout startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_map_info;
      TextView tvMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapInfo == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast; with another root type this throws
      // ClassCastException after every child lookup has succeeded.
      return new TabMainpageBinding((NestedScrollView) rootView, address, curLocationData, itToolbar,
          iv1, lang, lat, llLoc, mapCotent, mapview, modifyLocation, more, rcvData, startLocation,
          tv1, tv2, tvMapInfo);
    }
    // Reached only through a break. For example, if map_cotent and more were both absent, the
    // search stops at map_cotent, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
