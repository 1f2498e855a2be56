// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): audio attributes,
// turned into android.media.AudioAttributes for MediaPlayer.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
  public final int usage;
  public final int contentType;

  private AudioAttributes(int usage, int contentType) {
    this.usage = usage;
    this.contentType = contentType;
  }

  public android.media.AudioAttributes toPlatform() {
    return new android.media.AudioAttributes.Builder()
        .setUsage(usage)
        .setContentType(contentType)
        .build();
  }

  public static final class Builder {
    /**
     * Left unset, usage stays 0 here; ExoPlayer's builder defaults to USAGE_MEDIA.
     */
    private int usage;
    private int contentType;

    public Builder setUsage(int usage) {
      this.usage = usage;
      return this;
    }

    public Builder setContentType(int contentType) {
      this.contentType = contentType;
      return this;
    }

    public AudioAttributes build() {
      return new AudioAttributes(usage, contentType);
    }
  }
}
