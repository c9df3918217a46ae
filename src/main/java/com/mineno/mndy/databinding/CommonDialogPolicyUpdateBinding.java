/*
 * Binds the common_dialog_policy_update layout: a LinearLayout root holding two TextViews and two
 * Buttons, tvAgree and tvDisAgree. Both inflate overloads build the tree and pass it to bind,
 * which resolves textView, tv_agree, tv_content and tv_dis_agree in that order. A missing id stops
 * binding with a NullPointerException naming it, so a returned instance never holds a null field.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class CommonDialogPolicyUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button tvDisAgree;

  private CommonDialogPolicyUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull Button tvAgree, @NonNull TextView tvContent,
      @NonNull Button tvDisAgree) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisAgree = tvDisAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that the inflated root, not the parent, comes back; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_dialog_policy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPolicyUpdateBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id that was searched last, which is the missing one.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      // Typed as Button, unlike the TextViews around it; a view under tv_agree that is not a
      // Button throws ClassCastException on this assignment instead of taking the null break.
      Button tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dis_agree;
      Button tvDisAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisAgree == null) {
        break missingId;
      }

      return new CommonDialogPolicyUpdateBinding((LinearLayout) rootView, textView, tvAgree,
          tvContent, tvDisAgree);
    }
    // Builds the message from the resource name of the failed id, e.g. one containing tv_dis_agree
    // when only that Button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
