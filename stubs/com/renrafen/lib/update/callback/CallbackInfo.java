// Stand-in for the maker's SDK (com.renrafen.lib, not served here): the code of a channel action.
package com.renrafen.lib.update.callback;

public final class CallbackInfo {
  public final int code;

  public CallbackInfo(int code) {
    this.code = code;
  }
}
