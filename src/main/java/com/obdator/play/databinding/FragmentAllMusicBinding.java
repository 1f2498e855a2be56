/*
 * Binds the fragment_all_music layout and exposes an album cover image, a RecyclerView, a buttons
 * LinearLayout and two more AppCompatImageViews as final fields. inflate builds and optionally
 * attaches the tree, then hands it to bind. bind resolves the five ids in a fixed order before
 * casting the root to ConstraintLayout and constructing the instance. If a lookup finds nothing, a
 * NullPointerException naming that id is thrown instead, so no field of a returned binding is
 * null.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class FragmentAllMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentAllMusicAlbumImageCover;

  @NonNull
  public final LinearLayout fragmentAllMusicButtonsLayout;

  @NonNull
  public final RecyclerView fragmentAllMusicRecyclerView;

  @NonNull
  public final AppCompatImageView fragmentAllMusicRefreshView;

  @NonNull
  public final AppCompatImageView fragmentAllMusicSortView;

  /**
   * Parameter order is lookup order, where the RecyclerView comes before the buttons layout, not
   * field order. The three AppCompatImageView parameters share a type and could be swapped at the
   * call site without a compile error.
   */
  public FragmentAllMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fragmentAllMusicAlbumImageCover,
      @NonNull RecyclerView fragmentAllMusicRecyclerView,
      @NonNull LinearLayout fragmentAllMusicButtonsLayout,
      @NonNull AppCompatImageView fragmentAllMusicRefreshView,
      @NonNull AppCompatImageView fragmentAllMusicSortView) {
    this.rootView = rootView;
    this.fragmentAllMusicAlbumImageCover = fragmentAllMusicAlbumImageCover;
    this.fragmentAllMusicRecyclerView = fragmentAllMusicRecyclerView;
    this.fragmentAllMusicButtonsLayout = fragmentAllMusicButtonsLayout;
    this.fragmentAllMusicRefreshView = fragmentAllMusicRefreshView;
    this.fragmentAllMusicSortView = fragmentAllMusicSortView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, with the parent used only to produce layout params. addView
   * then attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentAllMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMusicBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // All five lookups must pass. With the cover, RecyclerView and buttons layout found but
    // fragmentAllMusicRefreshView absent, the break happens at the fourth check and
    // fragmentAllMusicSortView is never looked up.
    missingId: {
      id = R.id.fragmentAllMusicAlbumImageCover;
      AppCompatImageView fragmentAllMusicAlbumImageCover =
          (AppCompatImageView) rootView.findViewById(id);
      if (fragmentAllMusicAlbumImageCover == null) {
        break missingId;
      }

      id = R.id.fragmentAllMusicRecyclerView;
      RecyclerView fragmentAllMusicRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fragmentAllMusicRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentAllMusicButtonsLayout;
      LinearLayout fragmentAllMusicButtonsLayout = (LinearLayout) rootView.findViewById(id);
      if (fragmentAllMusicButtonsLayout == null) {
        break missingId;
      }

      id = R.id.fragmentAllMusicRefreshView;
      AppCompatImageView fragmentAllMusicRefreshView =
          (AppCompatImageView) rootView.findViewById(id);
      if (fragmentAllMusicRefreshView == null) {
        break missingId;
      }

      id = R.id.fragmentAllMusicSortView;
      // Each cast assumes the widget class used in the layout. An id that belongs to a different
      // view class throws ClassCastException here instead of the NullPointerException below.
      AppCompatImageView fragmentAllMusicSortView = (AppCompatImageView) rootView.findViewById(id);
      if (fragmentAllMusicSortView == null) {
        break missingId;
      }

      return new FragmentAllMusicBinding((ConstraintLayout) rootView,
          fragmentAllMusicAlbumImageCover, fragmentAllMusicRecyclerView,
          fragmentAllMusicButtonsLayout, fragmentAllMusicRefreshView, fragmentAllMusicSortView);
    }
    // The id left in id is the first one not found, in lookup order. It is rendered as, for
    // example, com.obdator.play:id/fragmentAllMusicSortView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
