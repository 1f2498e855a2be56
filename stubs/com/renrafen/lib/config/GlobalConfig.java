// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the SDK's held configuration.
package com.renrafen.lib.config;

import android.content.Context;

import com.renrafen.lib.config.domain.AmberDomainConfig;

public final class GlobalConfig {
  private static final GlobalConfig INSTANCE = new GlobalConfig();
  private Context context;
  private AmberDomainConfig domainConfig;

  public static GlobalConfig getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
    this.context = context.getApplicationContext();
  }

  public Context getContext() {
    return context;
  }

  public void setDomainConfig(AmberDomainConfig domainConfig) {
    this.domainConfig = domainConfig;
  }
}
