/*
 * Shows and hides a WebView's fullscreen video. onShowCustomView hides the WebView, puts the
 * supplied view in a black container on the decor view, forces landscape, and turns on
 * keep-screen-on and hardware acceleration if they were off. onHideCustomView undoes these steps.
 * changedWindowFlags records which flags were switched on, so only those are cleared later, and
 * wasStatusBarVisible keeps the status-bar state on Android R and later. A VideoView found in the
 * custom view gets listeners, so the end of playback closes fullscreen.
 */
package app.player.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import app.ui.common.CustomViewHandler
import app.util.file.CoroutineUtils

class FullscreenHelper internal constructor(private val activity: Activity, private val webView: WebView?) : CustomViewHandler {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Captured only while no custom view is shown, so a repeated show keeps the first state.
     */
    private var wasStatusBarVisible = false
    /**
     * Each pair holds a flag first and 0 second; onHideCustomView passes them to setFlags(value,
     * mask) to clear exactly the flags this class set.
     */
    private val changedWindowFlags: MutableSet<Pair<Int, Int>> = HashSet()

    /**
     * The video view.
     */
    private var videoView: VideoView? = null

    /**
     * The host container for the video view.
     */
    private var customViewContainer: ViewGroup? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // A finishing activity gets no changes, and the callback is not notified.
        if (activity.isFinishing) {
            return
        }

        // Set fullscreen flags
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val window = activity.window
        // Only flags that were off are recorded, so flags the activity had already set stay on
        // after hiding.
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            val pair = Pair<Int, Int>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0)
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            changedWindowFlags.add(pair)
        }
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            val pair = Pair<Int, Int>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0)
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            changedWindowFlags.add(pair)
        }
        // Below R the fullscreen helper is used; from R on, only the status bar is hidden.
        if (SDK_INT < Build.VERSION_CODES.R) {
            CoroutineUtils.setFullscreen(activity, true, true)
        } else {
            val r = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(r)
            // A nonzero top of the visible frame means the status bar was taking space.
            if (customView == null) wasStatusBarVisible = r.top > 0
            CoroutineUtils.setStatusBarVisible(activity, false)
        }

        // A second view while one is shown is turned away through its callback, after the window
        // changes above have already run.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }

        webView?.visibility = View.GONE

        // Set the custom view.
        if (view is FrameLayout) {
            // Only the focused child is checked, so a VideoView that is not focused gets no
            // listeners.
            val child = view.focusedChild
            if (child is VideoView) {
                videoView = child
                child.setOnErrorListener(FullscreenListener())
                child.setOnCompletionListener(FullscreenListener())
            }
        } else if (view is VideoView) {
            videoView = view
            view.setOnErrorListener(FullscreenListener())
            view.setOnCompletionListener(FullscreenListener())
        }

        // Create and show custom view.
        if (customViewContainer == null) {
            // The container is created once and reused on later shows; the cast throws if the
            // decor view is not a FrameLayout.
            val decorView = activity.window.decorView as FrameLayout
            customViewContainer = FrameLayout(activity)
            customViewContainer!!.setBackgroundColor(Color.BLACK)
            decorView.addView(customViewContainer, FrameLayout.LayoutParams(-1, -1))
        }

        customViewCallback = callback

        customView = view
        // -1 in both dimensions is MATCH_PARENT.
        customViewContainer!!.addView(view, FrameLayout.LayoutParams(-1, -1))
        customViewContainer!!.visibility = View.VISIBLE
    }

    override fun isCustomViewShown(): Boolean {
        return customView != null
    }

    override fun onHideCustomView() {
        if (customView == null) {
            return
        }

        // Portrait is forced, not whichever orientation was requested before showing.
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Remove fullscreen flags
        if (!changedWindowFlags.isEmpty()) {
            for (pair in changedWindowFlags) {
                val window = activity.window
                // With value 0 under the flag's mask, setFlags clears that flag.
                window.setFlags(pair.second, pair.first)
            }
            changedWindowFlags.clear()
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            CoroutineUtils.setStatusBarVisible(activity, wasStatusBarVisible)
        } else {
            CoroutineUtils.setFullscreen(activity, false, true)
        }

        customView?.visibility = View.GONE

        if (customViewContainer != null && customView != null) {
            customViewContainer!!.removeView(customView)
        }
        customViewContainer?.visibility = View.GONE
        // Stopping playback and removing the listeners keeps the old VideoView from calling back
        // into this helper.
        videoView?.stopPlayback()
        videoView?.setOnErrorListener(null)
        videoView?.setOnCompletionListener(null)
        videoView = null
        // The callback is told only after the view is detached, and clearing customView then makes
        // isCustomViewShown return false.
        customViewCallback?.onCustomViewHidden()
        customView = null
        webView?.visibility = View.VISIBLE
    }

    /**
     * Implementation of [MediaPlayer.OnCompletionListener] and [MediaPlayer.OnErrorListener].
     */
    private inner class FullscreenListener : MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            // Returning false lets MediaPlayer go on to call onCompletion, which closes
            // fullscreen.
            return false
        }

        override fun onCompletion(mp: MediaPlayer) {
            // Completion runs the same teardown as a user exit.
            onHideCustomView()
        }
    }
}
