/*
 * Binds the user_pay_page layout, a RelativeLayout root with twenty required child views. inflate
 * builds the layout from R.layout.user_pay_page, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each child by id in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. Only when all twenty are found does it call the
 * private constructor, so every public field of a returned binding is non-null.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;
import com.mineno.ui.widget.RadioCustomLayout;

/**
 * A view binding for user_pay_page.xml.
 *
 * @see android.view.LayoutInflater
 * @see android.view.ViewGroup
 */
public final class UserPayPageBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as RelativeLayout.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * ali_pay and tvAlipay are separate ids, and each must be present for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final TextView aliPay;

  @androidx.annotation.NonNull
  public final CheckBox cbPolicy;

  @androidx.annotation.NonNull
  public final ConstraintLayout conpay;

  @androidx.annotation.NonNull
  public final CommonHeader itToolbar;

  @androidx.annotation.NonNull
  public final ImageView ivIcon;

  @androidx.annotation.NonNull
  public final ImageView ivVipFlag;

  @androidx.annotation.NonNull
  public final LinearLayout llLogin;

  @androidx.annotation.NonNull
  public final LinearLayout lytPrice;

  /**
   * Typed as RadioCustomLayout. If a view with id radio has another class, the assignment in bind
   * throws ClassCastException rather than the missing-view exception.
   */
  @androidx.annotation.NonNull
  public final RadioCustomLayout radio;

  @androidx.annotation.NonNull
  public final LinearLayout topName;

  @androidx.annotation.NonNull
  public final TextView tvAlipay;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvPayMoney;

  @androidx.annotation.NonNull
  public final TextView tvPriceCurrent;

  @androidx.annotation.NonNull
  public final TextView tvPriceOriginal;

  @androidx.annotation.NonNull
  public final TextView tvScaleFlag;

  @androidx.annotation.NonNull
  public final TextView tvVipPolicy;

  @androidx.annotation.NonNull
  public final TextView tvWeChatPay;

  @androidx.annotation.NonNull
  public final TextView wxPay;

  /**
   * Only bind calls this, with views it has already checked; the arguments follow the same order
   * as the fields.
   */
  private UserPayPageBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView aliPay, @androidx.annotation.NonNull CheckBox cbPolicy,
      @androidx.annotation.NonNull ConstraintLayout conpay, @androidx.annotation.NonNull CommonHeader itToolbar,
      @androidx.annotation.NonNull ImageView ivIcon, @androidx.annotation.NonNull ImageView ivVipFlag,
      @androidx.annotation.NonNull LinearLayout llLogin, @androidx.annotation.NonNull LinearLayout lytPrice,
      @androidx.annotation.NonNull RadioCustomLayout radio, @androidx.annotation.NonNull LinearLayout topName,
      @androidx.annotation.NonNull TextView tvAlipay, @androidx.annotation.NonNull TextView tvDesc,
      @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvPayMoney,
      @androidx.annotation.NonNull TextView tvPriceCurrent,
      @androidx.annotation.NonNull TextView tvPriceOriginal,
      @androidx.annotation.NonNull TextView tvScaleFlag, @androidx.annotation.NonNull TextView tvVipPolicy,
      @androidx.annotation.NonNull TextView tvWeChatPay, @androidx.annotation.NonNull TextView wxPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.cbPolicy = cbPolicy;
    this.conpay = conpay;
    this.itToolbar = itToolbar;
    this.ivIcon = ivIcon;
    this.ivVipFlag = ivVipFlag;
    this.llLogin = llLogin;
    this.lytPrice = lytPrice;
    this.radio = radio;
    this.topName = topName;
    this.tvAlipay = tvAlipay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPayMoney = tvPayMoney;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvScaleFlag = tvScaleFlag;
    this.tvVipPolicy = tvVipPolicy;
    this.tvWeChatPay = tvWeChatPay;
    this.wxPay = wxPay;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so no cast is needed at call sites.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserPayPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserPayPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that parent only supplies layout parameters; adding the view is
    // left to the check below.
    View root = inflater.inflate(R.layout.user_pay_page, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view attached just above stays in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserPayPageBinding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides the reported id. If ali_pay and wx_pay are both missing, the
      // message names ali_pay.
      id = R.id.ali_pay;
      TextView aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.conpay;
      ConstraintLayout conpay = ViewBindings.findChildViewById(rootView, id);
      if (conpay == null) {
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

      id = R.id.lyt_price;
      LinearLayout lytPrice = ViewBindings.findChildViewById(rootView, id);
      if (lytPrice == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioCustomLayout radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.top_name;
      LinearLayout topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      // tvAlipay, tvPayMoney and tvWeChatPay are camelCase ids, so their fields use the same
      // names; the snake_case ids become camelCase fields.
      id = R.id.tvAlipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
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

      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_price_current;
      TextView tvPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCurrent == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_scale_flag;
      TextView tvScaleFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleFlag == null) {
        break missingId;
      }

      id = R.id.tv_vip_policy;
      TextView tvVipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPolicy == null) {
        break missingId;
      }

      id = R.id.tvWeChatPay;
      TextView tvWeChatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatPay == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      TextView wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // twenty lookups.
      return new UserPayPageBinding((RelativeLayout) rootView, aliPay, cbPolicy, conpay, itToolbar,
          ivIcon, ivVipFlag, llLogin, lytPrice, radio, topName, tvAlipay, tvDesc, tvName, tvPayMoney,
          tvPriceCurrent, tvPriceOriginal, tvScaleFlag, tvVipPolicy, tvWeChatPay, wxPay);
    }
    // For example, a missing cb_policy gives "com.mineno.mndy:id/cb_policy" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
