/*
 * Connects a list-item layout with a ConstraintLayout root to typed references for three
 * TextViews, an ImageView, an AppCompatImageView and a time TextView. Both inflate methods inflate
 * one fixed layout resource and pass the root to bind. bind checks the six children in a fixed
 * order and returns the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was missing. Five of these ids also appear in the
 * downloading-item binding, so views with those ids must exist in both layouts.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.R;

public final class BrowserItemDownloadedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView appImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView timeText;

  public BrowserItemDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView icon,
      @NonNull AppCompatImageView appImage, @NonNull TextView thirdText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = icon;
    this.appImage = appImage;
    this.thirdText = thirdText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(2131558450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemDownloadedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still set, so the error message names the first view
    // in the order firstText, secondText, icon, appImage, thirdText, timeText.
    missingId: {
      id = 2131362075;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362161;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // This id is taken from the R class imported from androidx.work rather than from a literal,
      // so the layout's icon view must carry the id that this field resolves to.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362516;
      AppCompatImageView appImage = rootView.findViewById(id);
      if (appImage == null) {
        break missingId;
      }

      id = 2131362528;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // This id also comes from the androidx.work R class, so the time text view must carry that
      // id.
      id = R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BrowserItemDownloadedBinding((ConstraintLayout) rootView, firstText, secondText,
          icon, appImage, thirdText, timeText);
    }
    // getResourceName turns the missing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
