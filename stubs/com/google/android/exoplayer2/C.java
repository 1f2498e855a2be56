// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): the constants the app
// passes to SimpleExoPlayer.
package com.google.android.exoplayer2;

public final class C {
  public static final int WAKE_MODE_NONE = 0;
  public static final int USAGE_MEDIA = 1;
  public static final int CONTENT_TYPE_MOVIE = 3;

  private C() {}
}
