/*
 * Connects a layout with a ConstraintLayout root, which it exposes through rootView and getRoot.
 * Both inflate methods inflate one fixed layout resource and pass the root to bind. bind requires
 * five children to be present: two ImageViews, a RoundCornerImageView, a nested ConstraintLayout
 * and a TextView. It builds the binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.browser.views.RoundCornerImageView;

public final class BrowserItemNavScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BrowserItemNavScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull RoundCornerImageView roundImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout toolLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemNavScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemNavScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run firstImage, roundImage, secondImage, toolLayout, title, and a failure breaks out
    // with id holding that view's id.
    missingId: {
      id = 2131362247;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362248;
      // The view with this id must be a RoundCornerImageView, or this typed lookup fails with
      // ClassCastException.
      RoundCornerImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = 2131362250;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362266;
      ConstraintLayout toolLayout = rootView.findViewById(id);
      if (toolLayout == null) {
        break missingId;
      }

      id = 2131362671;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new BrowserItemNavScreenBinding((ConstraintLayout) rootView, firstImage, roundImage,
          secondImage, toolLayout, title);
    }
    // getResourceName turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
