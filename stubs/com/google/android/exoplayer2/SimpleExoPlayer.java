// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): the player the video
// view drives, handing the work on to android.media.MediaPlayer and reporting its states
// (idle, buffering, ready, ended) and errors to the listeners as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
  private final Context context;
  private final MediaPlayer mediaPlayer = new MediaPlayer();
  private final List<Player.EventListener> listeners = new ArrayList<>();
  private boolean prepared;
  private boolean playWhenReady;
  private long pendingSeek;
  private float volume = 1f;
  private int state = STATE_IDLE;
  private VideoSize videoSize = new VideoSize(0, 0);

  private SimpleExoPlayer(Context context) {
    this.context = context.getApplicationContext();
    mediaPlayer.setOnPreparedListener(mp -> {
      prepared = true;
      if (pendingSeek > 0) {
        mp.seekTo((int) pendingSeek);
      }
      setState(STATE_READY);
      if (playWhenReady) {
        mp.start();
      }
    });
    mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
    mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) ->
        videoSize = new VideoSize(width, height));
    mediaPlayer.setOnInfoListener((mp, what, extra) -> {
      if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
        setState(STATE_BUFFERING);
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
        setState(STATE_READY);
      }
      return false;
    });
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      fail("MediaPlayer error " + what + ", " + extra);
      return true;
    });
  }

  private void setState(int newState) {
    if (state == newState) {
      return;
    }
    state = newState;
    for (Player.EventListener listener : new ArrayList<>(listeners)) {
      listener.onPlaybackStateChanged(newState);
    }
  }

  private void fail(String message) {
    prepared = false;
    ExoPlaybackException error = new ExoPlaybackException(message);
    for (Player.EventListener listener : new ArrayList<>(listeners)) {
      listener.onPlayerError(error);
    }
    setState(STATE_IDLE);
  }

  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  /** The app passes WAKE_MODE_NONE and keeps the screen on itself. */
  public void setWakeMode(int wakeMode) {}

  /**
   * handleAudioFocus is ignored here; ExoPlayer requests and manages audio focus when it is true.
   */
  public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    mediaPlayer.setAudioAttributes(audioAttributes.toPlatform());
  }

  public void setMediaItem(MediaItem mediaItem) {
    mediaPlayer.reset();
    prepared = false;
    pendingSeek = 0;
    videoSize = new VideoSize(0, 0);
    setState(STATE_IDLE);
    try {
      mediaPlayer.setDataSource(context, mediaItem.uri);
    } catch (IOException | RuntimeException e) {
      fail(String.valueOf(e.getMessage()));
    }
  }

  public void prepare() {
    try {
      mediaPlayer.prepareAsync();
      setState(STATE_BUFFERING);
    } catch (IllegalStateException e) {
      fail(String.valueOf(e.getMessage()));
    }
  }

  public void setVideoSurfaceHolder(SurfaceHolder holder) {
    // Only a later surfaceCreated sets the display here; ExoPlayer also uses a surface that the
    // holder already has.
    holder.addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder h) {
        mediaPlayer.setDisplay(h);
      }

      @Override
      public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {}

      @Override
      public void surfaceDestroyed(SurfaceHolder h) {
        mediaPlayer.setDisplay(null);
      }
    });
  }

  public void play() {
    playWhenReady = true;
    if (prepared && state != STATE_ENDED) {
      mediaPlayer.start();
    } else if (prepared) {
      mediaPlayer.seekTo(0);
      mediaPlayer.start();
      setState(STATE_READY);
    }
  }

  public void pause() {
    playWhenReady = false;
    if (prepared && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  public void seekTo(long positionMs) {
    if (prepared) {
      mediaPlayer.seekTo((int) positionMs);
      if (state == STATE_ENDED && positionMs < getDuration()) {
        setState(STATE_READY);
      }
    } else {
      pendingSeek = positionMs;
    }
  }

  /** Frees the MediaPlayer; the player can't be used afterwards. */
  public void release() {
    listeners.clear();
    prepared = false;
    mediaPlayer.release();
  }

  public long getDuration() {
    // Gives 0 while the duration is unknown; ExoPlayer gives C.TIME_UNSET.
    return prepared ? mediaPlayer.getDuration() : 0;
  }

  public long getCurrentPosition() {
    return prepared ? mediaPlayer.getCurrentPosition() : pendingSeek;
  }

  public boolean isPlaying() {
    return prepared && mediaPlayer.isPlaying();
  }

  public float getVolume() {
    return volume;
  }

  public void setVolume(float volume) {
    this.volume = volume;
    mediaPlayer.setVolume(volume, volume);
  }

  public VideoSize getVideoSize() {
    return videoSize;
  }

  public static final class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public SimpleExoPlayer build() {
      return new SimpleExoPlayer(context);
    }
  }
}
