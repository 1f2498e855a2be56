/*
 * Binds the item_add_song_detailed layout and exposes only its ConstraintLayout root. The inflate
 * overloads build the item view and pass it to bind. bind still requires five child views, two
 * images and three text views, to exist. It throws with the first missing id, so the layout must
 * keep all five even though callers receive only the root. Any child access goes through the root
 * view.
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

import com.obdator.play.R;

public final class ItemAddSongDetailedBinding implements ViewBinding {
  /**
   * The only stored reference; every other view must be reached from this root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child views are accepted to mirror bind's lookups, but the binding keeps nothing beyond
   * the root.
   */
  public ItemAddSongDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatTextView thirdTextView,
      @NonNull AppCompatImageView secondImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSongDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSongDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the item root as the returned view; a true attachToParent needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_add_song_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSongDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Works as a presence check: each id is tried in turn, and a null jumps to the error with id
    // still naming that view. If imageView1 alone is missing, the first four lookups pass and the
    // message names imageView1.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.song_first_text_view;
      AppCompatTextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.song_second_text_view;
      AppCompatTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.song_third_text_view;
      AppCompatTextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // Reached only when all five children exist; the ConstraintLayout cast throws
      // ClassCastException for any other root.
      return new ItemAddSongDetailedBinding((ConstraintLayout) rootView, imageView, firstTextView,
          secondTextView, thirdTextView, imageView1);
    }
    // Resolves the failing id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
