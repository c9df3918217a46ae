/*
 * Wraps the tab_cur_location layout, a NestedScrollView whose content includes a header, a map
 * view and a number of text views, an image and containers, and exposes thirteen of those views as
 * final fields. The single-argument inflate delegates to the three-argument one, which inflates
 * the layout and passes the root to bind. bind resolves each view by ID in a fixed order and
 * constructs the binding only when all thirteen are found, so a holder of this object can use
 * every field without null checks.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class TabCurLocationBinding implements ViewBinding {
  /**
   * The scroll view root returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout curLocationData;

  @NonNull
  public final TextView getLocation;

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
  public final MapView mapview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMapInfo;

  @NonNull
  public final TextView useLocation;

  /**
   * Private so that instances come only from bind, which guarantees every argument has been found;
   * the parameters follow the same order as the lookups.
   */
  private TabCurLocationBinding(@NonNull NestedScrollView rootView, @NonNull TextView address,
      @NonNull RelativeLayout curLocationData, @NonNull TextView getLocation,
      @NonNull CommonHeader itToolbar, @NonNull ImageView iv1, @NonNull TextView lang,
      @NonNull TextView lat, @NonNull LinearLayout llLoc, @NonNull MapView mapview,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvMapInfo,
      @NonNull TextView useLocation) {
    this.rootView = rootView;
    this.address = address;
    this.curLocationData = curLocationData;
    this.getLocation = getLocation;
    this.itToolbar = itToolbar;
    this.iv1 = iv1;
    this.lang = lang;
    this.lat = lat;
    this.llLoc = llLoc;
    this.mapview = mapview;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMapInfo = tvMapInfo;
    this.useLocation = useLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCurLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCurLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. When attachToParent is
    // true the root is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.tab_cur_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCurLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching so that, on a break, id still identifies the
    // missing view. For example, a layout lacking both get_location and mapview reports
    // get_location, the earlier of the two.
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

      id = R.id.get_location;
      TextView getLocation = ViewBindings.findChildViewById(rootView, id);
      if (getLocation == null) {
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

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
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

      id = R.id.use_location;
      TextView useLocation = ViewBindings.findChildViewById(rootView, id);
      if (useLocation == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here even though all children were found.
      return new TabCurLocationBinding((NestedScrollView) rootView, address, curLocationData,
          getLocation, itToolbar, iv1, lang, lat, llLoc, mapview, tv1, tv2, tvMapInfo, useLocation);
    }
    // Turns the numeric ID into its resource name for the message, for example a name of the form
    // package:id/tv2 when the tv2 lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
