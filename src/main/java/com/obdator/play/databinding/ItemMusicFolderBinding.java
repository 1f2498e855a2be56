/*
 * Binds the item_music_folder layout and exposes only its ConstraintLayout root. Inflating goes
 * through bind, which checks for four required children, two images and two text views. It throws,
 * naming the first child that is absent, so the layout must keep those ids even though callers get
 * no direct reference to them.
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

public final class ItemMusicFolderBinding implements ViewBinding {
  /**
   * The only view this binding retains; children must be found from here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child views are accepted to match bind's lookups, but only the root is stored.
   */
  public ItemMusicFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatImageView secondImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the item root is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_music_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicFolderBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out, and id names that view in the error. For example, a layout
    // lacking imageView2 passes three checks and is reported as missing imageView2.
    missingId: {
      id = R.id.folder_image_view;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.song_third_text_view;
      AppCompatTextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.sixth_text_view;
      AppCompatTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // All four children exist here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemMusicFolderBinding((ConstraintLayout) rootView, imageView1, firstTextView,
          secondTextView, imageView2);
    }
    // Converts the int id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
