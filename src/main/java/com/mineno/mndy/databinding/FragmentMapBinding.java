/*
 * Binds the fragment_map layout to a holder of twelve required children under a ConstraintLayout
 * root, among them a text input, a CommonHeader toolbar, a MapView from the com.amap SDK, a
 * RecyclerView and seven TextViews. Either inflate overload builds the tree and passes it to bind,
 * which resolves each child by id in a fixed order and stops at the first that is absent. Callers
 * get either a fully populated holder or a NullPointerException naming the missing id.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edInputCity;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * This holder forwards no lifecycle calls to the map view; any it needs must come from the code
   * that owns the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rvInputList;

  @NonNull
  public final TextView tvDinWei;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGraticule;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMapCode;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvSearchOk;

  /**
   * Private so that only bind, after all twelve lookups succeed, can create an instance; every
   * field is final and set once here.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edInputCity,
      @NonNull CommonHeader itToolbar, @NonNull LinearLayout linearLayout3, @NonNull MapView map,
      @NonNull RecyclerView rvInputList, @NonNull TextView tvDinWei, @NonNull TextView tvDistance,
      @NonNull TextView tvGraticule, @NonNull TextView tvLocation, @NonNull TextView tvMapCode,
      @NonNull TextView tvReal, @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.edInputCity = edInputCity;
    this.itToolbar = itToolbar;
    this.linearLayout3 = linearLayout3;
    this.map = map;
    this.rvInputList = rvInputList;
    this.tvDinWei = tvDinWei;
    this.tvDistance = tvDistance;
    this.tvGraticule = tvGraticule;
    this.tvLocation = tvLocation;
    this.tvMapCode = tvMapCode;
    this.tvReal = tvReal;
    this.tvSearchOk = tvSearchOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it; attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one, counting
      // from edInputCity, is reported.
      id = R.id.edInputCity;
      EditText edInputCity = ViewBindings.findChildViewById(rootView, id);
      if (edInputCity == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rvInputList;
      RecyclerView rvInputList = ViewBindings.findChildViewById(rootView, id);
      if (rvInputList == null) {
        break missingId;
      }

      id = R.id.tvDinWei;
      TextView tvDinWei = ViewBindings.findChildViewById(rootView, id);
      if (tvDinWei == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvGraticule;
      TextView tvGraticule = ViewBindings.findChildViewById(rootView, id);
      if (tvGraticule == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMapCode;
      TextView tvMapCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCode == null) {
        break missingId;
      }

      id = R.id.tvReal;
      TextView tvReal = ViewBindings.findChildViewById(rootView, id);
      if (tvReal == null) {
        break missingId;
      }

      id = R.id.tvSearchOk;
      TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOk == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentMapBinding((ConstraintLayout) rootView, edInputCity, itToolbar,
          linearLayout3, map, rvInputList, tvDinWei, tvDistance, tvGraticule, tvLocation, tvMapCode,
          tvReal, tvSearchOk);
    }
    // Reached only by a break, with id naming the failed lookup; if tvDistance is missing, the six
    // views before it were found and the message names tvDistance whatever the state of the later
    // ones.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code guarding against layout mismatches
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
