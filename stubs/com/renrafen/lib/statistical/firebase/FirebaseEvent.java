// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the analytics event sink. It
// asks its controller whether to send, and records a sent event in the log; no network.
package com.renrafen.lib.statistical.firebase;

import android.content.Context;
import android.util.Log;

import com.renrafen.lib.statistical.firebase.extra.DefaultEventController;

import java.util.Map;

public final class FirebaseEvent {
  private static final FirebaseEvent INSTANCE = new FirebaseEvent();
  private static final String TAG = "FirebaseEvent";
  private DefaultEventController controller = new DefaultEventController();

  public static FirebaseEvent getInstance() {
    return INSTANCE;
  }

  public void setDefaultEventController(DefaultEventController controller) {
    this.controller = controller;
  }

  /** Returns whether the event was sent. */
  public boolean sendEvent(Context context, String name, Map<String, String> values) {
    if (!controller.needSend(context, name)) {
      return false;
    }
    Log.i(TAG, values == null || values.isEmpty() ? name : name + " " + values);
    return true;
  }
}
