/*
 * Connects a list-item layout with a ConstraintLayout root to typed references for two
 * AppCompatImageViews, four TextViews, an ImageView and a ProgressBar. The inflate methods inflate
 * one fixed layout resource and send the root to bind. bind looks up all eight children in a fixed
 * order and builds the binding only when every one is found. The first id that is not found is
 * reported in a NullPointerException. The ids for firstText, secondText, icon, secondImage and
 * thirdText are the same ones the downloaded-item binding uses for its firstText, secondText,
 * icon, appImage and thirdText.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.R;

public final class BrowserItemDownloadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public BrowserItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView secondImage, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = icon;
    this.progressBar = progressBar;
    this.secondImage = secondImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemDownloadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The order of lookups decides which id the error names. For example, if both progressBar and
    // fourthText are missing, the break after the progressBar lookup happens first, so
    // progressBar's id is the one reported.
    missingId: {
      id = 2131361856;
      AppCompatImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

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

      // The icon id is read from the androidx.work R class, as in the downloaded-item binding, so
      // the layout's icon view must carry the id this field holds.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362449;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362516;
      AppCompatImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362528;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362576;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      // All eight children were found, and the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new BrowserItemDownloadingBinding((ConstraintLayout) rootView, firstImage, firstText,
          secondText, icon, progressBar, secondImage, thirdText, fourthText);
    }
    // Only a break reaches this line, with id set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
