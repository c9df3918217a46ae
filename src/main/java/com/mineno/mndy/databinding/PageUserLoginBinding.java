/*
 * Binds the page_user_login layout, giving typed references to its LinearLayout root and eight
 * children. Inflating always funnels into bind, which resolves each child by ID in turn. A full
 * set produces an immutable binding, while the first absent ID aborts with a NullPointerException
 * that carries its resource name.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class PageUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the element with ID cb_policy must be a CheckBox or a subclass.
   * Otherwise bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final CheckBox cbPolicy;

  /**
   * The same R.id.it_toolbar constant is also used by other bindings. Lookups are scoped to this
   * binding's root, so they do not collide.
   */
  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout qqLoginBtn;

  @NonNull
  public final TextView tvDecs1;

  @NonNull
  public final TextView userAgreementAbout;

  @NonNull
  public final TextView userPrivacyAbout;

  @NonNull
  public final LinearLayout wechatLoginBtn;

  /**
   * Only bind calls this, after confirming that none of the eight views is null.
   */
  private PageUserLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPolicy,
      @NonNull CommonHeader itToolbar, @NonNull ImageView ivLogo,
      @NonNull LinearLayout qqLoginBtn, @NonNull TextView tvDecs1,
      @NonNull TextView userAgreementAbout, @NonNull TextView userPrivacyAbout,
      @NonNull LinearLayout wechatLoginBtn) {
    this.rootView = rootView;
    this.cbPolicy = cbPolicy;
    this.itToolbar = itToolbar;
    this.ivLogo = ivLogo;
    this.qqLoginBtn = qqLoginBtn;
    this.tvDecs1 = tvDecs1;
    this.userAgreementAbout = userAgreementAbout;
    this.userPrivacyAbout = userPrivacyAbout;
    this.wechatLoginBtn = wechatLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the optional addView below is the only place the root joins the
    // parent. With attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.page_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUserLoginBinding bind(@NonNull View rootView) {
    // Tracks the most recent ID looked up, so the error path can report which one was absent.
    int id;
    // The IDs are checked in alphabetical order of their names, which decides which view is
    // reported when several are missing.
    missingId: {
      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.qq_login_btn;
      LinearLayout qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_decs1;
      TextView tvDecs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDecs1 == null) {
        break missingId;
      }

      id = R.id.user_agreement_about;
      TextView userAgreementAbout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementAbout == null) {
        break missingId;
      }

      id = R.id.user_privacy_about;
      TextView userPrivacyAbout = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyAbout == null) {
        break missingId;
      }

      id = R.id.wechat_login_btn;
      LinearLayout wechatLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginBtn == null) {
        break missingId;
      }

      // Runs only if no break fired. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new PageUserLoginBinding((LinearLayout) rootView, cbPolicy, itToolbar, ivLogo,
          qqLoginBtn, tvDecs1, userAgreementAbout, userPrivacyAbout, wechatLoginBtn);
    }
    // For example, if tv_decs1 is absent, the four earlier lookups succeed and id is left at
    // R.id.tv_decs1. The message then ends in id/tv_decs1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
