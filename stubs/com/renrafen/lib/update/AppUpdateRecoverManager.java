// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the update manager. It holds
// the update channels (the app's InAppChannel among them) and, given an update message, shows it
// through the first channel that wants it. The SDK's update server can't be had: startWork reads
// the message from the URL that the system property "update.source" names (a file or a server on
// this machine) and hands it on once an activity of the app shows.
package com.renrafen.lib.update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.impl.channel.inapp.InAppChannel;
import com.renrafen.lib.update.message.UpdateMessage;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AppUpdateRecoverManager {
  /** The setting that names the update source. */
  public static final String SOURCE_PROPERTY = "update.source";

  private static final AppUpdateRecoverManager INSTANCE = new AppUpdateRecoverManager();
  private final List<IUpdateChannel> channels = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Application.ActivityLifecycleCallbacks watcher = new ActivityWatcher();
  private Application registeredOn;
  private Activity shown;
  private UpdateMessage pending;
  private boolean checked;

  private AppUpdateRecoverManager() {
    channels.add(new InAppChannel());
  }

  public static AppUpdateRecoverManager getInstance() {
    return INSTANCE;
  }

  /**
   * The SDK's check for updates, once per start of the app: when the first activity shows, the
   * message is read from the update source; it is handed to the channels on the activity that
   * shows then. No setting, or a source that answers nothing, shows nothing.
   */
  public void startWork() {
    Context context = GlobalConfig.getInstance().getContext();
    if (!(context instanceof Application)) {
      return;
    }
    checked = false;
    pending = null;
    if (registeredOn != context) {
      registeredOn = (Application) context;
      registeredOn.registerActivityLifecycleCallbacks(watcher);
    }
  }

  /** Follows which activity shows; the first one to show starts the check. */
  private final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityResumed(Activity activity) {
      shown = activity;
      if (checked) {
        handOn();
        return;
      }
      checked = true;
      new Thread(() -> {
        UpdateMessage message = read(System.getProperty(SOURCE_PROPERTY));
        main.post(() -> {
          pending = message;
          handOn();
        });
      }).start();
    }

    @Override public void onActivityPaused(Activity activity) {
      if (shown == activity) {
        shown = null;
      }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
  }

  private void handOn() {
    if (pending != null && shown != null && !shown.isFinishing()) {
      UpdateMessage message = pending;
      pending = null;
      showUpdateMessage(shown, message);
    }
  }

  /** The message at the source, or null when there is none or it can't be read. */
  private static UpdateMessage read(String source) {
    if (source == null || source.isEmpty()) {
      return null;
    }
    try (InputStream in = new URL(source).openStream()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) {
        bytes.write(buffer, 0, n);
      }
      String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
      if (text.isEmpty()) {
        return null;
      }
      JSONObject json = new JSONObject(text);
      return new UpdateMessage(json.optString("title"), json.optString("info"),
          json.optString("action"), json.optInt("versionCode"), json.optBoolean("force"));
    } catch (Exception e) {
      return null;
    }
  }

  /** Returns whether a channel showed the message. */
  public boolean showUpdateMessage(Context context, UpdateMessage message) {
    for (IUpdateChannel channel : channels) {
      if (channel.isSkipped(context, message)
          || !channel.shouldShowUpdateMessage(context, message, channel)) {
        continue;
      }
      if (channel.onShow(context, message, new CallbackInfo(0))) {
        channel.countShow(context, message);
        return true;
      }
    }
    return false;
  }
}
