/*
 * Holds typed references to the views of the tab_user layout, whose root is a NestedScrollView. A
 * caller gets an instance from inflate, which builds the layout and hands its root to bind, or
 * calls bind directly on a tree that already exists. bind looks up sixteen child views by id in a
 * fixed order and calls the private constructor only after every lookup has succeeded, so every
 * public field of a finished binding is non-null. If the layout lacks any of those ids, bind
 * throws instead of returning a partial binding.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

/**
 * A view binding for tab_user.xml.
 *
 * @see android.view.LayoutInflater
 * @see android.view.ViewGroup
 */
public final class TabUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout goVip;

  @androidx.annotation.NonNull
  public final CommonHeader itToolbar;

  @androidx.annotation.NonNull
  public final ImageView ivIcon;

  @androidx.annotation.NonNull
  public final ImageView ivVipFlag;

  @androidx.annotation.NonNull
  public final LinearLayout llLogin;

  @androidx.annotation.NonNull
  public final LinearLayout menuApp;

  @androidx.annotation.NonNull
  public final LinearLayout menuFeedback;

  @androidx.annotation.NonNull
  public final LinearLayout menuKefu;

  @androidx.annotation.NonNull
  public final LinearLayout menuPic;

  @androidx.annotation.NonNull
  public final LinearLayout menuSettings;

  @androidx.annotation.NonNull
  public final LinearLayout menuUpdate;

  @androidx.annotation.NonNull
  public final LinearLayout nameTop;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView vipDesc;

  @androidx.annotation.NonNull
  public final TextView vipDesc1;

  /**
   * Private, so bind is the only way to create a binding. It stores the views it is given without
   * checking them, because bind has already rejected nulls.
   */
  private TabUserBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull RelativeLayout goVip, @androidx.annotation.NonNull CommonHeader itToolbar,
      @androidx.annotation.NonNull ImageView ivIcon, @androidx.annotation.NonNull ImageView ivVipFlag,
      @androidx.annotation.NonNull LinearLayout llLogin, @androidx.annotation.NonNull LinearLayout menuApp,
      @androidx.annotation.NonNull LinearLayout menuFeedback,
      @androidx.annotation.NonNull LinearLayout menuKefu, @androidx.annotation.NonNull LinearLayout menuPic,
      @androidx.annotation.NonNull LinearLayout menuSettings,
      @androidx.annotation.NonNull LinearLayout menuUpdate, @androidx.annotation.NonNull LinearLayout nameTop,
      @androidx.annotation.NonNull TextView tvDesc, @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView vipDesc, @androidx.annotation.NonNull TextView vipDesc1) {
    this.rootView = rootView;
    this.goVip = goVip;
    this.itToolbar = itToolbar;
    this.ivIcon = ivIcon;
    this.ivVipFlag = ivVipFlag;
    this.llLogin = llLogin;
    this.menuApp = menuApp;
    this.menuFeedback = menuFeedback;
    this.menuKefu = menuKefu;
    this.menuPic = menuPic;
    this.menuSettings = menuSettings;
    this.menuUpdate = menuUpdate;
    this.nameTop = nameTop;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vipDesc = vipDesc;
    this.vipDesc1 = vipDesc1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout
   * parameters, and the view is not attached anywhere. The caller must add getRoot() to a
   * container itself.
   */
  @androidx.annotation.NonNull
  public static TabUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TabUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters that
    // match the parent's type, but leaves adding the view to the step below.
    View root = inflater.inflate(R.layout.tab_user, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. When it
    // is false, parent may be null and only affects the layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TabUserBinding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself. It returns null
    // when no descendant has the id.
    missingId: {
      // The lookup order decides which id is reported. If both go_vip and tv_name are missing, id
      // still holds go_vip at the break, because go_vip is checked first.
      id = R.id.go_vip;
      RelativeLayout goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.menu_app;
      LinearLayout menuApp = ViewBindings.findChildViewById(rootView, id);
      if (menuApp == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      LinearLayout menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_kefu;
      LinearLayout menuKefu = ViewBindings.findChildViewById(rootView, id);
      if (menuKefu == null) {
        break missingId;
      }

      id = R.id.menu_pic;
      LinearLayout menuPic = ViewBindings.findChildViewById(rootView, id);
      if (menuPic == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      LinearLayout menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_update;
      LinearLayout menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.name_top;
      LinearLayout nameTop = ViewBindings.findChildViewById(rootView, id);
      if (nameTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_desc_1;
      TextView vipDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc1 == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. A root of another type passed to bind
      // fails here with ClassCastException, and only after all sixteen lookups have succeeded.
      return new TabUserBinding((NestedScrollView) rootView, goVip, itToolbar, ivIcon, ivVipFlag,
          llLogin, menuApp, menuFeedback, menuKefu, menuPic, menuSettings, menuUpdate, nameTop,
          tvDesc, tvName, vipDesc, vipDesc1);
    }
    // Only reached through break, so id holds the first missing view. For example, a missing
    // go_vip gives "com.mineno.mndy:id/go_vip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
