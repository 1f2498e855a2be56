package com.obdator.play.browser.ui.home

import android.os.Handler
import android.os.Message

/**
 * Adapts a Boolean result to a Handler.Callback, sending a Message whose what is 1 on success and
 * -1 otherwise.
 */
class HandlerMessageAdapter(private val callback: Handler.Callback)  : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callback.handleMessage(Message.obtain(null, if (success) 1 else -1))
    }
}
