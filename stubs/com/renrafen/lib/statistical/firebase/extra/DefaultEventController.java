// Stand-in for the maker's SDK (com.renrafen.lib, not served here): decides whether an event is
// sent. By default only while the user has not refused data collection.
package com.renrafen.lib.statistical.firebase.extra;

import android.content.Context;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

public class DefaultEventController {
  public boolean needSend(Context context, String eventTag) {
    return !PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context);
  }
}
