// Stand-in for the maker's SDK (com.renrafen.lib, not served here): a way of showing an update
// message. The base keeps how often each channel showed each message, and what the user did.
package com.renrafen.lib.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.message.UpdateMessage;

public abstract class IUpdateChannel {
  private static final String PREFS = "lib_update";

  public abstract boolean shouldShowUpdateMessage(Context context, UpdateMessage updateMessage,
      IUpdateChannel updateChannel);

  public abstract boolean onShow(Context context, UpdateMessage updateMessage, CallbackInfo callbackInfo);

  public abstract boolean isAutoShow();

  public abstract String getChannelId();

  private static SharedPreferences prefs(Context context) {
    return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  private static String key(UpdateMessage message, IUpdateChannel channel) {
    return "show_" + (message == null ? "" : message.getVersionCode()) + "_"
        + (channel == null ? "" : channel.getChannelId());
  }

  /** Counts one more showing, by message and by channel. */
  void countShow(Context context, UpdateMessage message) {
    SharedPreferences prefs = prefs(context);
    SharedPreferences.Editor editor = prefs.edit();
    for (String key : new String[] {key(null, null), key(message, null), key(null, this), key(message, this)}) {
      editor.putInt(key, prefs.getInt(key, 0) + 1);
    }
    editor.apply();
  }

  boolean isSkipped(Context context, UpdateMessage message) {
    return prefs(context).getBoolean("skip_" + message.getVersionCode(), false);
  }

  public int getShowCount(Context context) {
    return prefs(context).getInt(key(null, null), 0);
  }

  public int getShowCount(Context context, UpdateMessage message) {
    return prefs(context).getInt(key(message, null), 0);
  }

  public int getShowCount(Context context, IUpdateChannel channel) {
    return prefs(context).getInt(key(null, channel), 0);
  }

  public int getShowCount(Context context, UpdateMessage message, IUpdateChannel channel) {
    return prefs(context).getInt(key(message, channel), 0);
  }

  /** Opens the app's store page. */
  public void actionUpdate(Context context, CallbackInfo callbackInfo, UpdateMessage message) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getPackageName()))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException ignored) {
      // no store on this device
    }
  }

  /** The skipped version is not offered again. */
  public void actionSkip(Context context, CallbackInfo callbackInfo, UpdateMessage message) {
    prefs(context).edit().putBoolean("skip_" + message.getVersionCode(), true).apply();
  }

  public void actionCancel(Context context, CallbackInfo callbackInfo, UpdateMessage message) {
  }
}
