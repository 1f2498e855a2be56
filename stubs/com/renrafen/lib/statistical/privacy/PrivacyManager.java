// Stand-in for the maker's SDK (com.renrafen.lib, not served here): privacy consent. Its settings
// are held as the app gives them, consent is stored in SharedPreferences, and the policy and terms
// dialogs are plain dialogs that show the URL the app set.
package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class PrivacyManager {
  private static final PrivacyManager INSTANCE = new PrivacyManager();
  private static final String PREFS = "lib_privacy";
  private static final String KEY_LEVEL = "privacy_level";
  private static final String KEY_AGREE = "agree_data_collection";
  private static final String KEY_REFUSED = "refused_data_collection";

  private int iconRes;
  private int nameRes;
  private int privacyVersion;
  private String privacyUrl;
  private String termsOfUse;

  public interface IPrivacyDialogListener {
    void onShow();

    void onDismissed(int privacyLevel, int privacyVersion);
  }

  public static PrivacyManager getInstance() {
    return INSTANCE;
  }

  private static SharedPreferences prefs(Context context) {
    return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public PrivacyManager setPrivacyLevel(Context context, int level) {
    prefs(context).edit().putInt(KEY_LEVEL, level).apply();
    return this;
  }

  public int getPrivacyLevel(Context context) {
    return prefs(context).getInt(KEY_LEVEL, 0);
  }

  public PrivacyManager setIconRes(int iconRes) {
    this.iconRes = iconRes;
    return this;
  }

  public PrivacyManager setNameRes(int nameRes) {
    this.nameRes = nameRes;
    return this;
  }

  public PrivacyManager setPrivacyVersion(int privacyVersion) {
    this.privacyVersion = privacyVersion;
    return this;
  }

  public PrivacyManager setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
    return this;
  }

  public PrivacyManager setTermsOfUse(String termsOfUse) {
    this.termsOfUse = termsOfUse;
    return this;
  }

  public boolean isUserRefusedAuthorizeDataCollection(Context context) {
    return context != null && prefs(context).getBoolean(KEY_REFUSED, false);
  }

  public void setUserAgreeAuthorizeDataCollection(Context context, boolean agree) {
    if (context == null) {
      return;
    }
    SharedPreferences.Editor editor = prefs(context).edit().putBoolean(KEY_AGREE, agree);
    if (!agree) {
      editor.putBoolean(KEY_REFUSED, true);
    }
    editor.apply();
  }

  public void showDescOfPrivacyDialog(Activity activity, IPrivacyDialogListener listener) {
    show(activity, privacyUrl, listener);
  }

  public void showDescOfTermsDialog(Activity activity, IPrivacyDialogListener listener) {
    show(activity, termsOfUse, listener);
  }

  private void show(Activity activity, String url, IPrivacyDialogListener listener) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setMessage(url)
        .setPositiveButton(android.R.string.ok, null);
    if (nameRes != 0) {
      builder.setTitle(nameRes);
    }
    if (iconRes != 0) {
      builder.setIcon(iconRes);
    }
    AlertDialog dialog = builder.create();
    if (listener != null) {
      dialog.setOnShowListener(d -> listener.onShow());
      dialog.setOnDismissListener(d ->
          listener.onDismissed(getPrivacyLevel(activity), privacyVersion));
    }
    dialog.show();
  }
}
