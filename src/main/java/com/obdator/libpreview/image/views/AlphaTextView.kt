/*
 * The view installs its own touch listener when it is built. That listener sets alpha to 0.5 on
 * press and back to 1 on release or cancel. Only a release also posts an AlphaTextClickTask built
 * from the listener.
 */
package com.obdator.libpreview.image.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.preview.popup.view.AlphaTextClickTask

/** A text button that dims while pressed and clicks when released. */
class AlphaTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // A view holds one touch listener, so calling setOnTouchListener again from outside
        // removes the dimming and the click.
        setOnTouchListener(AlphaTextViewTouchListener(this))
    }

    class AlphaTextViewTouchListener(@JvmField val alphaTextView: AlphaTextView) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> alphaTextView.alpha = 0.5f
                MotionEvent.ACTION_UP -> {
                    alphaTextView.alpha = 1f
                    // Posted, so the pressed look is gone before the click's work starts.
                    alphaTextView.post(AlphaTextClickTask(this))
                }
                // A cancelled gesture, such as a parent taking the touch, restores the look
                // without clicking.
                MotionEvent.ACTION_CANCEL -> alphaTextView.alpha = 1f
            }
            // True for every action keeps the gesture coming here and skips the view's own
            // onTouchEvent.
            return true
        }
    }
}
