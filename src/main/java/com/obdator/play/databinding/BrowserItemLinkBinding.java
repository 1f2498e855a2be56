/*
 * Connects a list-item layout with a ConstraintLayout root to typed references for a CardView, two
 * ImageViews and two TextViews. The inflate methods inflate one fixed layout resource and hand the
 * root to bind. bind looks up the five children by id in a fixed order and builds the binding only
 * when every lookup succeeds. The first child that is not found ends the lookup with a
 * NullPointerException naming its resource. The firstImage and firstText ids match the ids the
 * bookmark and history bindings look up for their third and fourth children.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BrowserItemLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  public BrowserItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView firstImage, @NonNull TextView firstText, @NonNull ImageView secondImage,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.card = card;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true; the inflater itself never
    // attaches it.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemLinkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run card, firstImage, firstText, secondImage, secondText, and only the first missing
    // view in that order is reported.
    missingId: {
      id = 2131362026;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = 2131362155;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362156;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362157;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362158;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BrowserItemLinkBinding((ConstraintLayout) rootView, card, firstImage, firstText,
          secondImage, secondText);
    }
    // Only a break reaches this line, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
