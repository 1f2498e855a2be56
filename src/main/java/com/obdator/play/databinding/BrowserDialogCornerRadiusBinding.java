/*
 * Wraps a layout whose root is a MaterialCardView in a binding with no child references. inflate
 * builds the view, and bind only checks and casts the root, so getRoot() returns that card.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class BrowserDialogCornerRadiusBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public BrowserDialogCornerRadiusBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserDialogCornerRadiusBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message "rootView". A non-null
    // root that is not a MaterialCardView fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BrowserDialogCornerRadiusBinding((MaterialCardView) rootView);
  }
}
