/*
 * Connects a layout with a ConstraintLayout root to typed references for a BackBarLayout and a
 * SwitchCompat. Both inflate methods inflate one fixed layout resource and pass the root to bind.
 * bind looks up the two children and builds the binding, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.browser.views.BackBarLayout;

public final class BrowserFragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final SwitchCompat toggle;

  public BrowserFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(2131558448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The back bar is looked up before the switch, so if both are missing the message names the
    // back bar's id.
    missingId: {
      id = 2131361905;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131362066;
      SwitchCompat toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BrowserFragmentSettingsBinding((ConstraintLayout) rootView, backBar, toggle);
    }
    // Only a break reaches this line, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
