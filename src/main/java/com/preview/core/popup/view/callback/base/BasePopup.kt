package com.preview.core.popup.view.callback.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.obdator.libpreview.image.views.photo.popupview.PopupStatus

/**
 * A full-screen view laid over an activity's window: show() inflates getPopupLayoutId() into it,
 * adds it to the decor view, calls initViews() and, after getAnimationDuration() ms,
 * onPopupShow(). While it is attached, back presses go to onBackPressed().
 */
abstract class BasePopup(private val host: Activity) : FrameLayout(host) {
    var status = PopupStatus.Dismiss

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    abstract fun getPopupLayoutId(): Int

    abstract fun initViews()

    open fun onPopupShow() {}

    open fun onBackPressed() = dismissPopup()

    open fun onDestroy() {}

    open fun getAnimationDuration() = 0

    fun show() {
        if (status != PopupStatus.Dismiss) return
        status = PopupStatus.Showing
        LayoutInflater.from(context).inflate(getPopupLayoutId(), this, true)
        (host.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        (host as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        initViews()
        postDelayed({ onPopupShow() }, getAnimationDuration().toLong())
    }

    /** The enter animation is over: the popup now takes dismiss requests. */
    fun onShowFinished() {
        status = PopupStatus.Show
    }

    fun dismissPopup() {
        if (status == PopupStatus.Dismiss) return
        status = PopupStatus.Dismiss
        backCallback.remove()
        (parent as? ViewGroup)?.removeView(this)
        onDestroy()
    }
}
