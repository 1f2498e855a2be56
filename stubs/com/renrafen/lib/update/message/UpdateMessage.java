// Stand-in for the maker's SDK (com.renrafen.lib, not served here): an update message as the
// update manager hands it to a channel.
package com.renrafen.lib.update.message;

public final class UpdateMessage {
  private final String title;
  private final String info;
  private final String action;
  private final int versionCode;
  private final boolean force;

  public UpdateMessage(String title, String info, String action, int versionCode, boolean force) {
    this.title = title;
    this.info = info;
    this.action = action;
    this.versionCode = versionCode;
    this.force = force;
  }

  public String getTitle() {
    return title;
  }

  public String getInfo() {
    return info;
  }

  public String getAction() {
    return action;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public boolean isForce() {
    return force;
  }
}
