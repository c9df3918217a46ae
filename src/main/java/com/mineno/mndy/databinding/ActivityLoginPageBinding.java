/*
 * Binds the activity_login_page layout: policy checkbox, toolbar header, two login button
 * containers, a description and two agreement links, each held in a final typed field. inflate
 * creates the layout and hands the root to bind. bind looks up all seven ids in a fixed order. It
 * returns the binding only when each is found, otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class ActivityLoginPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final FrameLayout qqLoginBtn;

  @NonNull
  public final TextView tvDecs1;

  @NonNull
  public final TextView userAgreementAbout;

  @NonNull
  public final TextView userPrivacyAbout;

  @NonNull
  public final FrameLayout wechatLoginBtn;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityLoginPageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPolicy,
      @NonNull CommonHeader itToolbar, @NonNull FrameLayout qqLoginBtn, @NonNull TextView tvDecs1,
      @NonNull TextView userAgreementAbout, @NonNull TextView userPrivacyAbout,
      @NonNull FrameLayout wechatLoginBtn) {
    this.rootView = rootView;
    this.cbPolicy = cbPolicy;
    this.itToolbar = itToolbar;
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
  public static ActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_* attributes are not resolved until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching afterwards keeps the bound root the
    // layout root, and a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error. If cb_policy and wechat_login_btn are both missing, cb_policy
    // is reported.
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

      id = R.id.qq_login_btn;
      FrameLayout qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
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
      FrameLayout wechatLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, even with every
      // child found.
      return new ActivityLoginPageBinding((LinearLayout) rootView, cbPolicy, itToolbar, qqLoginBtn,
          tvDecs1, userAgreementAbout, userPrivacyAbout, wechatLoginBtn);
    }
    // Looks up the resource name of the failing id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
