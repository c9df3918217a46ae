/*
 * Binds the activity_feedback layout: two input fields, a toolbar header and a submit label, each
 * held as a final typed field. inflate creates the layout and passes the root to bind. bind checks
 * the four ids in order and returns the binding or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;
import com.mineno.ui.toolbar.CommonHeader;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputContact;

  @NonNull
  public final EditText inputMsg;

  @NonNull
  public final CommonHeader itToolbar;

  @NonNull
  public final TextView tvGoFeed;

  /**
   * Reached only from bind, so no field can be null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText inputContact,
      @NonNull EditText inputMsg, @NonNull CommonHeader itToolbar, @NonNull TextView tvGoFeed) {
    this.rootView = rootView;
    this.inputContact = inputContact;
    this.inputMsg = inputMsg;
    this.itToolbar = itToolbar;
    this.tvGoFeed = tvGoFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not applied at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent only supplies layout params. The manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If input_msg and tv_go_feed are both missing, the thrown message names input_msg, the
    // earlier check.
    missingId: {
      id = R.id.input_contact;
      EditText inputContact = ViewBindings.findChildViewById(rootView, id);
      if (inputContact == null) {
        break missingId;
      }

      id = R.id.input_msg;
      EditText inputMsg = ViewBindings.findChildViewById(rootView, id);
      if (inputMsg == null) {
        break missingId;
      }

      id = R.id.it_toolbar;
      CommonHeader itToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itToolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_feed;
      TextView tvGoFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvGoFeed == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, inputContact, inputMsg, itToolbar,
          tvGoFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
