// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the update manager. It holds
// the update channels (the app's InAppChannel among them) and, given an update message, shows it
// through the first channel that wants it. No update server is contacted, so messages come only
// from showUpdateMessage.
package com.renrafen.lib.update;

import android.content.Context;

import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.impl.channel.inapp.InAppChannel;
import com.renrafen.lib.update.message.UpdateMessage;

import java.util.ArrayList;
import java.util.List;

public final class AppUpdateRecoverManager {
  private static final AppUpdateRecoverManager INSTANCE = new AppUpdateRecoverManager();
  private final List<IUpdateChannel> channels = new ArrayList<>();

  private AppUpdateRecoverManager() {
    channels.add(new InAppChannel());
  }

  public static AppUpdateRecoverManager getInstance() {
    return INSTANCE;
  }

  /** The SDK's check for updates; with no server there is nothing to fetch. */
  public void startWork() {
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
