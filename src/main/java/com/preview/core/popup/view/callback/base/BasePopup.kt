package com.preview.core.popup.view.callback.base

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.obdator.libpreview.image.views.photo.popupview.PopupStatus

/**
 * A full-screen layer laid over an activity's window: show() inflates getPopupLayoutId() into a
 * frame on the decor view, calls initViews() and, after getAnimationDuration() ms, onPopupShow().
 * While it is shown, back presses go to onBackPressed().
 */
abstract class BasePopup(private val host: Activity) {
    val context: Context = host
    var status = PopupStatus.Dismiss
    private val frame = FrameLayout(host)

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    abstract fun getPopupLayoutId(): Int

    abstract fun initViews()

    open fun onPopupShow() {}

    open fun onBackPressed() = dismissPopup()

    open fun onDestroy() {}

    open fun getAnimationDuration() = 0

    fun <T : View?> findViewById(id: Int): T = frame.findViewById<View>(id) as T

    fun show() {
        if (status != PopupStatus.Dismiss) return
        status = PopupStatus.Showing
        frame.removeAllViews()
        LayoutInflater.from(context).inflate(getPopupLayoutId(), frame, true)
        (host.window.decorView as ViewGroup).addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        (host as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        initViews()
        frame.postDelayed({ onPopupShow() }, getAnimationDuration().toLong())
    }

    /** The enter animation is over: the popup now takes dismiss requests. */
    fun onShowFinished() {
        status = PopupStatus.Show
    }

    fun dismissPopup() {
        if (status == PopupStatus.Dismiss) return
        status = PopupStatus.Dismiss
        backCallback.remove()
        (frame.parent as? ViewGroup)?.removeView(frame)
        onDestroy()
    }
}
