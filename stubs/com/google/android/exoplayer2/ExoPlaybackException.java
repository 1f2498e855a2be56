// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): a playback error, as
// reported by SimpleExoPlayer from MediaPlayer's error callback.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
  public ExoPlaybackException(String message) {
    super(message);
  }
}
