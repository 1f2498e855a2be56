/*
 * Binds the item_music_genre layout, whose root is a LinearLayout, and exposes only that root.
 * bind requires a RecyclerView with id recyclerView and a LinearLayout with id genre_layout, and
 * throws naming the first one that is absent.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ItemMusicGenreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the RecyclerView and inner LinearLayout must be found from the root
   * when needed.
   */
  public ItemMusicGenreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root is returned; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_music_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicGenreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message reports recyclerView or
    // genre_layout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.genre_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemMusicGenreBinding((LinearLayout) rootView, recyclerView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
