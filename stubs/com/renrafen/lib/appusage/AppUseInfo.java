// Stand-in for the maker's SDK (com.renrafen.lib, not served here): counts the days on which the
// app was used, in SharedPreferences.
package com.renrafen.lib.appusage;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

import java.util.concurrent.TimeUnit;

public final class AppUseInfo {
  private static final AppUseInfo INSTANCE = new AppUseInfo();
  private static final String PREFS = "lib_app_use";
  private static final String KEY_DAYS = "use_days";
  private static final String KEY_LAST_DAY = "last_use_day";

  public static AppUseInfo getInstance() {
    return INSTANCE;
  }

  private static SharedPreferences prefs() {
    return GlobalConfig.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** Counts today once, however often the app starts. */
  public void addUseDay() {
    SharedPreferences prefs = prefs();
    long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    if (prefs.getLong(KEY_LAST_DAY, -1) != today) {
      prefs.edit()
          .putLong(KEY_LAST_DAY, today)
          .putInt(KEY_DAYS, prefs.getInt(KEY_DAYS, 0) + 1)
          .apply();
    }
  }

  /** The SDK's background work; the count above needs none. */
  public void startWork() {
  }
}
