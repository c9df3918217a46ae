/*
 * Binds the fragment_tab_mainpage layout, exposing its NestedScrollView root and one required
 * Button. inflate hands the new tree to bind, which finds the button by id and throws a
 * NullPointerException naming btn_reward if it is absent.
 */
package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.mndy.R;

public final class FragmentTabMainpageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnReward;

  /**
   * Private; bind is the only caller, and only once the button lookup has succeeded.
   */
  private FragmentTabMainpageBinding(@NonNull NestedScrollView rootView, @NonNull Button btnReward) {
    this.rootView = rootView;
    this.btnReward = btnReward;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params that suit it; attaching happens by hand, so a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_tab_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMainpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_reward;
      Button btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than NestedScrollView throws ClassCastException.
      return new FragmentTabMainpageBinding((NestedScrollView) rootView, btnReward);
    }
    // Only btn_reward can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
