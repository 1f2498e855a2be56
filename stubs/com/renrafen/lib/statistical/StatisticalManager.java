// Stand-in for the maker's SDK (com.renrafen.lib, not served here): hands each event to the
// registered event sinks.
package com.renrafen.lib.statistical;

import android.content.Context;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatisticalManager {
  private static final StatisticalManager INSTANCE = new StatisticalManager();
  private final List<FirebaseEvent> sinks = new ArrayList<>();
  private int defaultTypes;

  public static StatisticalManager getInstance() {
    return INSTANCE;
  }

  public void addEventAble(FirebaseEvent sink) {
    if (!sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  /** The sink types events go to when the caller names none. */
  public void addDefaultType(int type) {
    defaultTypes |= type;
  }

  public void sendAllEvent(Context context, String name) {
    sendAllEvent(context, name, null);
  }

  public void sendAllEvent(Context context, boolean withFlag, String name) {
    sendAllEvent(context, name, null);
  }

  public void sendAllEvent(Context context, boolean withFlag, String name, Map<String, String> values) {
    sendAllEvent(context, name, values);
  }

  public void sendAllEvent(Context context, String name, Map<String, String> values) {
    if (name == null || name.isEmpty()) {
      return;
    }
    for (FirebaseEvent sink : sinks) {
      sink.sendEvent(context, name, values);
    }
  }
}
