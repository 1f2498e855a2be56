/*
 * Wraps a song-sheet row whose root is a ConstraintLayout. inflate creates the tree from a layout
 * resource and calls bind. bind requires four children (cover, name, num, play) and builds the
 * binding only if each one is found. Otherwise it throws with the absent view's resource name.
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

public final class ItemSongSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSongSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView num, @NonNull AppCompatImageView play) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the row root, which bind needs. Attaching, if
    // requested, is done by hand afterwards.
    View root = inflater.inflate(2131558544, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongSheetBinding bind(@NonNull View rootView) {
    // For example, if cover and name are found but num is absent, id is left at num's ID and the
    // exception names that view.
    int id;
    missingId: {
      id = 2131362192;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362366;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131362527;
      AppCompatTextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = 2131362621;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemSongSheetBinding((ConstraintLayout) rootView, cover, name, num, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
