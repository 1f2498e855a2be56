/*
 * Binds the fragment_add_song layout and exposes its RecyclerView and MaterialToolbar as final
 * fields. inflate builds the tree, optionally attaches it, and passes it to bind. bind looks up
 * the two ids in order and constructs the instance, or throws a NullPointerException naming the
 * first id not found. The root must be a ConstraintLayout because bind casts it.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentAddSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentAddMusicRecyclerView;

  @NonNull
  public final MaterialToolbar fragmentAddMusicToolbar;

  public FragmentAddSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentAddMusicRecyclerView,
      @NonNull MaterialToolbar fragmentAddMusicToolbar) {
    this.rootView = rootView;
    this.fragmentAddMusicRecyclerView = fragmentAddMusicRecyclerView;
    this.fragmentAddMusicToolbar = fragmentAddMusicToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with the parent used only for layout params. When
   * attachToParent is true, addView attaches the root afterwards, so parent must not be null in
   * that case.
   */
  @NonNull
  public static FragmentAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSongBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // If the RecyclerView resolves but fragmentAddMusicToolbar does not, the second check breaks
    // out with id set to the toolbar's id, so the message names that entry rather than the first.
    missingId: {
      id = R.id.fragmentAddMusicRecyclerView;
      RecyclerView fragmentAddMusicRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fragmentAddMusicRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentAddMusicToolbar;
      MaterialToolbar fragmentAddMusicToolbar = (MaterialToolbar) rootView.findViewById(id);
      if (fragmentAddMusicToolbar == null) {
        break missingId;
      }

      return new FragmentAddSongBinding((ConstraintLayout) rootView, fragmentAddMusicRecyclerView,
          fragmentAddMusicToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
