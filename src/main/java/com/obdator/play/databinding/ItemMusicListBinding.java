/*
 * Creates and checks the views of a row layout whose root is a ConstraintLayout. The
 * three-argument inflate builds the tree, optionally attaches it, and then delegates to bind. The
 * one-argument form does the same with no parent and no attaching. bind resolves five AppCompat
 * and Lottie children one after another and returns a binding only when all five exist.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView count, @NonNull AppCompatImageView cover,
      @NonNull AppCompatTextView folder, @NonNull LottieAnimationView playingIcon,
      @NonNull AppCompatImageView play) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated row itself, which is what bind
    // expects. If parent is null, no layout parameters are generated from it.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362230;
      // findViewById is generic, so a view with this ID that is not an AppCompatTextView throws
      // ClassCastException at this assignment, before the null check runs.
      AppCompatTextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131362332;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362366;
      AppCompatTextView folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = 2131362443;
      LottieAnimationView playingIcon = rootView.findViewById(id);
      if (playingIcon == null) {
        break missingId;
      }

      id = 2131362621;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type fails here.
      return new ItemMusicListBinding((ConstraintLayout) rootView, count, cover, folder,
          playingIcon, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
