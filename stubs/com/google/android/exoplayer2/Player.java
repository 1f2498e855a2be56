// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): playback states and
// the listener that SimpleExoPlayer reports them to.
package com.google.android.exoplayer2;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  interface EventListener {
    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayerError(ExoPlaybackException error) {}
  }
}
