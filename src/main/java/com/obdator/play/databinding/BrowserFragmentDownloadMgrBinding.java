/*
 * Binds the download manager screen: a ConstraintLayout root with a back bar, containers, icons, a
 * divider, a RecyclerView, a Lottie animation view and TextViews. inflate builds the view tree,
 * and bind resolves thirteen children by id in a fixed sequence, throwing on the first missing one
 * with its resource name. The constructed binding holds only view references, so updates to the
 * list, texts and icons go through the public fields.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdator.play.browser.views.BackBarLayout;

public final class BrowserFragmentDownloadMgrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  /**
   * Unlike the bookmark screen's thirdContainer, this one is a ConstraintLayout, and bind casts
   * the view at the same id to match. Changing the layout type here means changing both the field
   * and the cast.
   */
  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Arguments follow bind's lookup order, not the field order, so callers that build the binding
   * directly must pass views in the sequence bind uses.
   */
  public BrowserFragmentDownloadMgrBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView text1,
      @NonNull LottieAnimationView lottieDownloadStatus, @NonNull ConstraintLayout thirdContainer,
      @NonNull ImageView firstIcon, @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull ImageView secondIcon, @NonNull TextView text11, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.firstIcon = firstIcon;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.secondIcon = secondIcon;
    this.text1 = text11;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentDownloadMgrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361905;
      BackBarLayout backBar = (BackBarLayout) rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131361922;
      LinearLayout firstContainer = (LinearLayout) rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362085;
      LinearLayout secondContainer = (LinearLayout) rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      // This TextView is looked up early under its own id, separately from the text11 lookup
      // further down, and both must be present.
      id = 2131362089;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362091;
      // The Lottie animation view is also required: if it is absent, or a different class sits at
      // this id, bind throws.
      LottieAnimationView lottieDownloadStatus = (LottieAnimationView) rootView.findViewById(id);
      if (lottieDownloadStatus == null) {
        break missingId;
      }

      id = 2131362092;
      ConstraintLayout thirdContainer = (ConstraintLayout) rootView.findViewById(id);
      if (thirdContainer == null) {
        break missingId;
      }

      // This icon sits at the same id the bookmark screen uses for its secondIcon. Here it becomes
      // firstIcon, and the ImageView at the later id becomes secondIcon.
      id = 2131362236;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362277;
      // divider is fetched as a plain View with no cast, so any widget type at this id is
      // accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362467;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362518;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362647;
      TextView text11 = (TextView) rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = 2131362658;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362666;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      return new BrowserFragmentDownloadMgrBinding((ConstraintLayout) rootView, backBar,
          firstContainer, secondContainer, text1, lottieDownloadStatus, thirdContainer, firstIcon,
          divider, recyclerView, secondIcon, text11, text2, text3);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
