/*
 * Binds the watermark_check_work_02 layout, a LinearLayout root holding six required TextViews.
 * inflate builds the layout from R.layout.watermark_check_work_02, adds it to a parent only when
 * asked, and hands the root to bind. bind finds the six TextViews by id in a fixed order and
 * creates the binding only if none is missing; otherwise it throws with the resource name of the
 * first absent id. As a result, a returned binding never has a null field.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

/**
 * A view binding for watermark_check_work_02.xml.
 *
 * @see android.view.LayoutInflater
 * @see android.view.ViewGroup
 */
public final class WatermarkCheckWork02Binding implements ViewBinding {
  /**
   * Private; exposed as a LinearLayout through getRoot.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvDate;

  @androidx.annotation.NonNull
  public final TextView tvLocation;

  @androidx.annotation.NonNull
  public final TextView tvProRemark;

  @androidx.annotation.NonNull
  public final TextView tvTheme;

  @androidx.annotation.NonNull
  public final TextView tvTime;

  @androidx.annotation.NonNull
  public final TextView tvWeather;

  /**
   * Reachable only from bind, which has already confirmed that each of the six TextViews exists.
   */
  private WatermarkCheckWork02Binding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvDate, @androidx.annotation.NonNull TextView tvLocation,
      @androidx.annotation.NonNull TextView tvProRemark, @androidx.annotation.NonNull TextView tvTheme,
      @androidx.annotation.NonNull TextView tvTime, @androidx.annotation.NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvProRemark = tvProRemark;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvWeather = tvWeather;
  }

  /**
   * Returns the root with its concrete LinearLayout type instead of the View declared by
   * ViewBinding.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WatermarkCheckWork02Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WatermarkCheckWork02Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters even though attach is false here; the actual add happens
    // below.
    View root = inflater.inflate(R.layout.watermark_check_work_02, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WatermarkCheckWork02Binding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // tv_date is checked first, so a layout missing both tv_date and tv_weather reports tv_date.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_pro_remark;
      TextView tvProRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvProRemark == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new WatermarkCheckWork02Binding((LinearLayout) rootView, tvDate, tvLocation,
          tvProRemark, tvTheme, tvTime, tvWeather);
    }
    // For example, a missing tv_weather gives "com.mineno.mndy:id/tv_weather".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
