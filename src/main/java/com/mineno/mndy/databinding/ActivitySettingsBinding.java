/*
 * Binds the activity_settings layout, a LinearLayout root holding a CommonHeader, six LinearLayout
 * rows and one TextView. A caller inflates the layout through either inflate method, or passes an
 * existing root to bind. bind resolves all eight children by ID before the constructor runs, so a
 * holder never exists with a null field. Field names follow the layout IDs exactly, including
 * menuDestory.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final LinearLayout menuDestory;

  @NonNull
  public final LinearLayout menuPp;

  @NonNull
  public final LinearLayout menuRevocatePolicy;

  @NonNull
  public final LinearLayout menuSfgx;

  @NonNull
  public final LinearLayout menuUp;

  @NonNull
  public final LinearLayout menuXxsj;

  @NonNull
  public final TextView tvLogout;

  /**
   * Private and reached only from bind, so every argument has already passed a null check.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeader itToolbar, @NonNull LinearLayout menuDestory,
      @NonNull LinearLayout menuPp, @NonNull LinearLayout menuRevocatePolicy,
      @NonNull LinearLayout menuSfgx, @NonNull LinearLayout menuUp, @NonNull LinearLayout menuXxsj,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.itToolbar = itToolbar;
    this.menuDestory = menuDestory;
    this.menuPp = menuPp;
    this.menuRevocatePolicy = menuRevocatePolicy;
    this.menuSfgx = menuSfgx;
    this.menuUp = menuUp;
    this.menuXxsj = menuXxsj;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root has no parent and no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached in every case, and addView runs only when requested. With
    // attachToParent true, the root is appended as the parent's last child.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its ID in id first, so a break carries that ID to the error path.
    // Example: if menu_pp is absent, it_toolbar and menu_destory are found first, the break
    // happens at menu_pp, and the exception names menu_pp even if later rows are absent too.
    missingId: {
      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.menu_destory;
      // A view with this ID that is not a LinearLayout causes a ClassCastException here rather
      // than the missing-view exception.
      LinearLayout menuDestory = ViewBindings.findChildViewById(rootView, id);
      if (menuDestory == null) {
        break missingId;
      }

      id = R.id.menu_pp;
      LinearLayout menuPp = ViewBindings.findChildViewById(rootView, id);
      if (menuPp == null) {
        break missingId;
      }

      id = R.id.menu_revocate_policy;
      LinearLayout menuRevocatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuRevocatePolicy == null) {
        break missingId;
      }

      id = R.id.menu_sfgx;
      LinearLayout menuSfgx = ViewBindings.findChildViewById(rootView, id);
      if (menuSfgx == null) {
        break missingId;
      }

      id = R.id.menu_up;
      LinearLayout menuUp = ViewBindings.findChildViewById(rootView, id);
      if (menuUp == null) {
        break missingId;
      }

      id = R.id.menu_xxsj;
      LinearLayout menuXxsj = ViewBindings.findChildViewById(rootView, id);
      if (menuXxsj == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is a different type throws
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, itToolbar, menuDestory, menuPp,
          menuRevocatePolicy, menuSfgx, menuUp, menuXxsj, tvLogout);
    }
    // A NullPointerException is thrown with the resource name of the first missing view, for
    // example one ending in id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
