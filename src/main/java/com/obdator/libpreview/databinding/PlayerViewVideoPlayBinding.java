/*
 * Gathers typed references to the views of the player_view_video_play layout, so callers can reach
 * the player, its buttons, seek bars, time labels and fast-seek animations without their own
 * lookups. The inflate overloads inflate that layout, add the root to a parent when asked, and
 * hand the root to bind. bind finds each required child by ID in a fixed order and passes them all
 * to the constructor. A missing child stops binding with a NullPointerException that names its ID,
 * and the root itself must be a ConstraintLayout because bind casts it without a check.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdator.libpreview.R;
import com.obdator.libpreview.player.views.VerticalSeekBar;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * All fields are final and set once in the constructor, so an instance is a fixed snapshot of one
 * view tree; inflating the layout again needs a new binding from bind or inflate.
 */
public final class PlayerViewVideoPlayBinding implements ViewBinding {
   @NonNull
   public final LottieAnimationView lottieFastBackward;
   @NonNull
   public final LottieAnimationView lottieFastForward;
   @NonNull
   public final View playerBg;
   /**
    * As a ConstraintLayout Group, a visibility change on this view is applied to each view it
    * references, so several controls can be shown or hidden together.
    */
   @NonNull
   public final Group playerControl;
   @NonNull
   public final ImageButton playerIvLock;
   @NonNull
   public final ImageButton playerIvMute;
   @NonNull
   public final ImageButton playerIvNext;
   @NonNull
   public final ImageButton playerIvPlay;
   @NonNull
   public final ImageButton playerIvPrevious;
   @NonNull
   public final ImageButton playerIvRotate;
   @NonNull
   public final LinearLayout playerLlSeekLight;
   @NonNull
   public final LinearLayout playerLlSeekSound;
   /**
    * The ExoPlayer UI PlayerView, the view in which an ExoPlayer instance's video is displayed.
    */
   @NonNull
   public final PlayerView playerPlayer;
   @NonNull
   public final VerticalSeekBar playerSeekLight;
   /**
    * The horizontal progress bar, a stock SeekBar unlike the two VerticalSeekBar fields.
    */
   @NonNull
   public final SeekBar playerSeekPlay;
   @NonNull
   public final VerticalSeekBar playerSeekSound;
   @NonNull
   public final TextView playerTvCurrentTime;
   @NonNull
   public final TextView playerTvTotalTime;
   /**
    * When built by bind, this is the same object as rootLayout; getRoot returns this one.
    */
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final TextView tvFastBackward;
   @NonNull
   public final TextView tvFastForward;

   /**
    * Only stores what it is given, in the order bind finds the views; it checks nothing itself, so
    * the null checks in bind are what make the NonNull annotations hold.
    */
   public PlayerViewVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieFastBackward, @NonNull LottieAnimationView lottieFastForward, @NonNull View playerBg, @NonNull View playerBottomBg, @NonNull Group playerControl, @NonNull ImageButton playerIvLock, @NonNull ImageButton playerIvMute, @NonNull ImageButton playerIvNext, @NonNull ImageButton playerIvPlay, @NonNull ImageButton playerIvPrevious, @NonNull ImageButton playerIvRotate, @NonNull LinearLayout playerLlSeekLight, @NonNull LinearLayout playerLlSeekSound, @NonNull PlayerView playerPlayer, @NonNull VerticalSeekBar playerSeekLight, @NonNull SeekBar playerSeekPlay, @NonNull VerticalSeekBar playerSeekSound, @NonNull TextView playerTvCurrentTime, @NonNull TextView playerTvTotalTime, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvFastBackward, @NonNull TextView tvFastForward) {
      this.rootView = rootView;
      this.lottieFastBackward = lottieFastBackward;
      this.lottieFastForward = lottieFastForward;
      this.playerBg = playerBg;
      this.playerControl = playerControl;
      this.playerIvLock = playerIvLock;
      this.playerIvMute = playerIvMute;
      this.playerIvNext = playerIvNext;
      this.playerIvPlay = playerIvPlay;
      this.playerIvPrevious = playerIvPrevious;
      this.playerIvRotate = playerIvRotate;
      this.playerLlSeekLight = playerLlSeekLight;
      this.playerLlSeekSound = playerLlSeekSound;
      this.playerPlayer = playerPlayer;
      this.playerSeekLight = playerSeekLight;
      this.playerSeekPlay = playerSeekPlay;
      this.playerSeekSound = playerSeekSound;
      this.playerTvCurrentTime = playerTvCurrentTime;
      this.playerTvTotalTime = playerTvTotalTime;
      this.rootLayout = rootLayout;
      this.tvFastBackward = tvFastBackward;
      this.tvFastForward = tvFastForward;
   }

   @NonNull
   public static PlayerViewVideoPlayBinding bind(@NonNull View rootView) {
      // id always holds the ID being looked up, so when a check fails the nested ifs fall through
      // to the throw with id still set to the missing view; for example, with no player_iv_mute in
      // the tree the exception names player_iv_mute and no later lookup runs.
      int id = R.id.lottieFastBackward;
      // Each cast assumes the layout declares that class, or a subclass, for the ID; a different
      // type fails with ClassCastException rather than with the missing-view exception.
      LottieAnimationView lottieFastBackward = (LottieAnimationView)rootView.findViewById(id);
      if (lottieFastBackward != null) {
         id = R.id.lottieFastForward;
         LottieAnimationView lottieFastForward = (LottieAnimationView)rootView.findViewById(id);
         if (lottieFastForward != null) {
            id = R.id.player_bg;
            View playerBg = rootView.findViewById(id);
            if (playerBg != null) {
               id = R.id.player_bottom_bg;
               View playerBottomBg = rootView.findViewById(id);
               if (playerBottomBg != null) {
                  id = R.id.player_control;
                  Group playerControl = (Group)rootView.findViewById(id);
                  if (playerControl != null) {
                     id = R.id.player_iv_lock;
                     ImageButton playerIvLock = (ImageButton)rootView.findViewById(id);
                     if (playerIvLock != null) {
                        id = R.id.player_iv_mute;
                        ImageButton playerIvMute = (ImageButton)rootView.findViewById(id);
                        if (playerIvMute != null) {
                           id = R.id.player_iv_next;
                           ImageButton playerIvNext = (ImageButton)rootView.findViewById(id);
                           if (playerIvNext != null) {
                              id = R.id.player_iv_play;
                              ImageButton playerIvPlay = (ImageButton)rootView.findViewById(id);
                              if (playerIvPlay != null) {
                                 id = R.id.player_iv_previous;
                                 ImageButton playerIvPrevious = (ImageButton)rootView.findViewById(id);
                                 if (playerIvPrevious != null) {
                                    id = R.id.player_iv_rotate;
                                    ImageButton playerIvRotate = (ImageButton)rootView.findViewById(id);
                                    if (playerIvRotate != null) {
                                       id = R.id.player_ll_seek_light;
                                       LinearLayout playerLlSeekLight = (LinearLayout)rootView.findViewById(id);
                                       if (playerLlSeekLight != null) {
                                          id = R.id.player_ll_seek_sound;
                                          LinearLayout playerLlSeekSound = (LinearLayout)rootView.findViewById(id);
                                          if (playerLlSeekSound != null) {
                                             id = R.id.player_player;
                                             PlayerView playerPlayer = (PlayerView)rootView.findViewById(id);
                                             if (playerPlayer != null) {
                                                id = R.id.player_seek_light;
                                                VerticalSeekBar playerSeekLight = (VerticalSeekBar)rootView.findViewById(id);
                                                if (playerSeekLight != null) {
                                                   id = R.id.player_seek_play;
                                                   SeekBar playerSeekPlay = (SeekBar)rootView.findViewById(id);
                                                   if (playerSeekPlay != null) {
                                                      id = R.id.player_seek_sound;
                                                      VerticalSeekBar playerSeekSound = (VerticalSeekBar)rootView.findViewById(id);
                                                      if (playerSeekSound != null) {
                                                         id = R.id.player_tv_current_time;
                                                         TextView playerTvCurrentTime = (TextView)rootView.findViewById(id);
                                                         if (playerTvCurrentTime != null) {
                                                            id = R.id.player_tv_total_time;
                                                            TextView playerTvTotalTime = (TextView)rootView.findViewById(id);
                                                            if (playerTvTotalTime != null) {
                                                               // The root is cast rather than looked up, so it has
                                                               // no null check; a root that is not a
                                                               // ConstraintLayout throws ClassCastException here,
                                                               // and only once every earlier view has been found.
                                                               ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                                               id = R.id.tvFastBackward;
                                                               TextView tvFastBackward = (TextView)rootView.findViewById(id);
                                                               if (tvFastBackward != null) {
                                                                  id = R.id.tvFastForward;
                                                                  TextView tvFastForward = (TextView)rootView.findViewById(id);
                                                                  if (tvFastForward != null) {
                                                                     // Reached only when every lookup above returned
                                                                     // non-null; the root is passed twice, as rootView
                                                                     // and as rootLayout.
                                                                     return new PlayerViewVideoPlayBinding((ConstraintLayout)rootView, lottieFastBackward, lottieFastForward, playerBg, playerBottomBg, playerControl, playerIvLock, playerIvMute, playerIvNext, playerIvPlay, playerIvPrevious, playerIvRotate, playerLlSeekLight, playerLlSeekSound, playerPlayer, playerSeekLight, playerSeekPlay, playerSeekSound, playerTvCurrentTime, playerTvTotalTime, rootLayout, tvFastBackward, tvFastForward);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry form of the failing id, so the message
      // shows exactly which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static PlayerViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the root is inflated detached and without parent-derived layout params; the
      // caller places it later.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PlayerViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from attaching the root, while a non-null parent still
      // supplies layout params for it; attachment happens below through addView instead.
      View root = inflater.inflate(R.layout.player_view_video_play, parent, false);
      if (attachToParent) {
         // parent is dereferenced here, so attachToParent true needs a non-null parent.
         parent.addView(root);
      }

      // bind runs whether or not the root was attached, so a missing view throws after addView has
      // already added the root to parent.
      return bind(root);
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the layout's outermost ConstraintLayout, the view that was passed to bind.
      return this.rootView;
   }
}
