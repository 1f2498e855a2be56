/*
 * Debounces content changes: each onChange cancels the pending run and reposts it 500 ms later, so
 * a burst of changes fires onChangeCallback only once.
 */
package app.video.dao

import android.database.ContentObserver
import android.os.Handler

class DelayedChangeObserver(val handler: Handler) : ContentObserver(handler), Runnable {
    // 回调函数，内容变化并延迟后执行
    var onChangeCallback: (() -> Unit)? = null

    override fun onChange(selfChange: Boolean) {
        handler.removeCallbacks(this)
        handler.postDelayed(this, 500) // 延迟500ms执行
    }

    override fun run() {
        onChangeCallback?.invoke()
    }
}
