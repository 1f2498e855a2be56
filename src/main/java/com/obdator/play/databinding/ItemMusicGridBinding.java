/*
 * Binds an item layout rooted at a ConstraintLayout. inflate builds the view tree from a layout
 * resource and hands its root to bind. bind looks up five required child views in a fixed order
 * and throws as soon as one is absent. Only the root is kept on the resulting object, and getRoot
 * returns it so the host can display it.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemMusicGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemMusicGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView cover, @NonNull TextView folder,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView pause) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the item's own root rather than the parent, so bind
    // always receives the inflated view. The parent, when given, still supplies the layout
    // parameters.
    View root = inflater.inflate(2131558540, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicGridBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first required view
    // that findViewById could not find.
    missingId: {
      id = 2131362230;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131362332;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362366;
      TextView folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = 2131362443;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131362621;
      ImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      return new ItemMusicGridBinding((ConstraintLayout) rootView, count, cover, folder,
          lottieAnimationView, pause);
    }
    // Reached only through a break; getResourceName turns the leftover numeric ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
