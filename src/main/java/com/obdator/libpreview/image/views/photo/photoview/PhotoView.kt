package com.obdator.libpreview.image.views.photo.photoview

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view drawn through a matrix: the drawable is fitted to the view, then the zoom and pan
 * held in core.suppMatrix are applied on top.
 */
class PhotoView(context: Context) : AppCompatImageView(context) {
    val core = Core(this)

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean =
        super.setFrame(l, t, r, b).also { core.update() }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        core.update()
    }

    class Core(val imageView: ImageView) {
        /** Zoom and pan on top of the fitted image. */
        val suppMatrix = Matrix()
        private val baseMatrix = Matrix()
        private val drawMatrix = Matrix()

        /** Fits the drawable to the view (centred) and applies suppMatrix. */
        fun update() {
            val drawable = imageView.drawable ?: return
            val width = imageView.width - imageView.paddingLeft - imageView.paddingRight
            val height = imageView.height - imageView.paddingTop - imageView.paddingBottom
            if (width <= 0 || height <= 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
            baseMatrix.setRectToRect(
                android.graphics.RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
                android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
            drawMatrix.set(baseMatrix)
            drawMatrix.postConcat(suppMatrix)
            imageView.imageMatrix = drawMatrix
        }
    }
}
