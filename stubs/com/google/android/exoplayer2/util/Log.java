// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): its log wrapper.
package com.google.android.exoplayer2.util;

public final class Log {
  private Log() {}

  public static void w(String tag, String message) {
    android.util.Log.w(tag, message);
  }
}
