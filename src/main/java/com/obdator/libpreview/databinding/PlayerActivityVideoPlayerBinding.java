/*
 * Typed holder for the video player screen layout. It exposes the back bar, status bar, navigation
 * bar, play view, a ViewPager with its control row, and delete and rename TextViews. inflate
 * builds the layout without attaching it, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each view by id in declaration order, storing the id being sought so a
 * failed lookup can report it. It builds the holder only when every lookup succeeds.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdator.libbase.views.BackBarLayout;
import com.obdator.libbase.views.StatusBarView;
import com.obdator.libpreview.R;
import com.obdator.libpreview.player.views.ReversalNavigationBarView;
import com.obdator.libpreview.player.views.VideoPlayView;

public final class PlayerActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final ReversalNavigationBarView navigationView;

  @NonNull
  public final VideoPlayView playerPlayView;

  @NonNull
  public final LinearLayout playerSlideControl;

  @NonNull
  public final TextView playerSlideTvDelete;

  @NonNull
  public final TextView playerSlideTvRename;

  @NonNull
  public final ViewPager playerSlideVp;

  /**
   * Refers to the same object as rootView, because bind fills both from the bound root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StatusBarView statusBarView;

  public PlayerActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull ReversalNavigationBarView navigationView,
      @NonNull VideoPlayView playerPlayView, @NonNull LinearLayout playerSlideControl,
      @NonNull TextView playerSlideTvDelete, @NonNull TextView playerSlideTvRename,
      @NonNull ViewPager playerSlideVp, @NonNull ConstraintLayout rootLayout,
      @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.navigationView = navigationView;
    this.playerPlayView = playerPlayView;
    this.playerSlideControl = playerSlideControl;
    this.playerSlideTvDelete = playerSlideTvDelete;
    this.playerSlideTvRename = playerSlideTvRename;
    this.playerSlideVp = playerSlideVp;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps layout params from parent but leaves attachment to the
    // check below.
    View root = inflater.inflate(R.layout.player_activity_video_player, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ReversalNavigationBarView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.player_play_view;
      VideoPlayView playerPlayView = rootView.findViewById(id);
      if (playerPlayView == null) {
        break missingId;
      }

      id = R.id.player_slide_control;
      LinearLayout playerSlideControl = rootView.findViewById(id);
      if (playerSlideControl == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_delete;
      TextView playerSlideTvDelete = rootView.findViewById(id);
      if (playerSlideTvDelete == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_rename;
      TextView playerSlideTvRename = rootView.findViewById(id);
      if (playerSlideTvRename == null) {
        break missingId;
      }

      id = R.id.player_slide_vp;
      ViewPager playerSlideVp = rootView.findViewById(id);
      if (playerSlideVp == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the bound root itself, cast to ConstraintLayout.
      // A root of another type throws ClassCastException here, before the status bar lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so either field reaches the screen's
      // top-level ConstraintLayout.
      return new PlayerActivityVideoPlayerBinding((ConstraintLayout) rootView, backLayout,
          navigationView, playerPlayView, playerSlideControl, playerSlideTvDelete,
          playerSlideTvRename, playerSlideVp, rootLayout, statusBarView);
    }
    // Example: if every view except statusBarView is found, id still holds R.id.statusBarView, and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
