/*
 * Binds the fragment_add_song_detailed layout and exposes a title text view, a RecyclerView and a
 * MaterialToolbar as final fields. Either inflate overload produces the view tree and passes it to
 * bind. bind checks the three ids in order, casts the root to ConstraintLayout and builds the
 * instance. Absence of any id ends in a NullPointerException carrying that id's resource name, so
 * a returned binding has no null fields.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentAddSongDetailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentAddSongDetailedRecyclerView;

  @NonNull
  public final MaterialToolbar fragmentAddMusicToolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow bind's lookup order, with titleText first, which differs from the field
   * declaration order. The assignments are by name, so only the call in bind has to match this
   * signature.
   */
  public FragmentAddSongDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText,
      @NonNull RecyclerView fragmentAddSongDetailedRecyclerView,
      @NonNull MaterialToolbar fragmentAddMusicToolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.fragmentAddSongDetailedRecyclerView = fragmentAddSongDetailedRecyclerView;
    this.fragmentAddMusicToolbar = fragmentAddMusicToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSongDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The parent only shapes the root's layout params, and
   * addView, which needs a non-null parent, attaches it when requested.
   */
  @NonNull
  public static FragmentAddSongDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_song_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSongDetailedBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // titleText is checked first. If it exists but fragmentAddSongDetailedRecyclerView does not,
    // the break leaves id at the RecyclerView's id, the toolbar lookup is skipped, and the
    // exception names the RecyclerView.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragmentAddSongDetailedRecyclerView;
      RecyclerView fragmentAddSongDetailedRecyclerView =
          (RecyclerView) rootView.findViewById(id);
      if (fragmentAddSongDetailedRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentAddMusicToolbar;
      MaterialToolbar fragmentAddMusicToolbar = (MaterialToolbar) rootView.findViewById(id);
      if (fragmentAddMusicToolbar == null) {
        break missingId;
      }

      return new FragmentAddSongDetailedBinding((ConstraintLayout) rootView, titleText,
          fragmentAddSongDetailedRecyclerView, fragmentAddMusicToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
