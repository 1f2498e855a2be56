/*
 * Builds a deferred action: invoking this object asks the held dialog to show the sniff result for
 * one source and position, forwarding the callback.
 */
package app.browser.dialog

import app.browser.video.MediaResult
import app.browser.video.SniffedVideo
import com.obdator.play.browser.ui.dialog.SniffVideoDialog

class SniffLoader(
    private val dialog: SniffVideoDialog,
    private val source: MediaResult,
    private val position: Int,
    private val callback: (List<SniffedVideo>) -> Unit
) : () -> Unit {
    override fun invoke() {
        dialog.showSniffResult(source, position, callback)
    }
}
