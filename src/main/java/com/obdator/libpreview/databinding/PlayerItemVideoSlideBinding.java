/*
 * Typed holder for one video slide item: a FrameLayout root with a play ImageButton and a
 * thumbnail ImageView. inflate creates the layout unattached, adds it to parent on request, and
 * passes the root to bind. bind resolves both children or throws naming the missing one.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.libpreview.R;

public final class PlayerItemVideoSlideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton playerItemIvPlay;

  @NonNull
  public final ImageView playerItemIvThumb;

  public PlayerItemVideoSlideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton playerItemIvPlay, @NonNull ImageView playerItemIvThumb) {
    this.rootView = rootView;
    this.playerItemIvPlay = playerItemIvPlay;
    this.playerItemIvThumb = playerItemIvThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemVideoSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerItemVideoSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent supply layout params without attaching. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.player_item_video_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerItemVideoSlideBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The play button is checked first, so if both views are missing, the message names the play
      // button's id.
      id = R.id.player_item_iv_play;
      ImageButton playerItemIvPlay = rootView.findViewById(id);
      if (playerItemIvPlay == null) {
        break missingId;
      }

      id = R.id.player_item_iv_thumb;
      ImageView playerItemIvThumb = rootView.findViewById(id);
      if (playerItemIvThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PlayerItemVideoSlideBinding((FrameLayout) rootView, playerItemIvPlay,
          playerItemIvThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
