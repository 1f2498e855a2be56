package com.obdator.libpreview.image.views.photo.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.preview.popup.view.gesture.PhotoViewAttacher

/**
 * An image view that pinches, pans and flings: the drawable is fitted to the view, and the zoom
 * and pan that core.suppMatrix holds are drawn on top.
 */
class PhotoView(context: Context) : AppCompatImageView(context) {
    val core = PhotoViewAttacher(this)

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean =
        super.setFrame(l, t, r, b).also { core.update() }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        core.update()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        core.gestureHandler.onTouchEvent(event)
        core.gestureHandler.scaleDetector.onTouchEvent(event)
        return super.onTouchEvent(event) || scaleType == ScaleType.MATRIX
    }
}
