package app.preview.popup.view.gesture

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView
import android.widget.OverScroller

/**
 * Zoom and pan state of one image view: the drawable is fitted to the view (baseMatrix), then
 * suppMatrix holds what pinches, drags and flings add. TouchGestureHandler turns touches into
 * calls on it. Scroll edges: 0 at the first side, 1 at the other, 2 both, -1 neither.
 */
class PhotoViewAttacher(@JvmField val imageView: ImageView) {
    @JvmField val suppMatrix = Matrix()
    private val baseMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val displayRect = RectF()

    @JvmField val gestureHandler = TouchGestureHandler(imageView.context, PhotoViewGestureListener(this))
    @JvmField var onTranslateListener: OnTranslateListener? = null
    @JvmField var currentFlingRunnable: FlingRunnable? = null

    @JvmField var horizontalScrollEdge = 2
    @JvmField var verticalScrollEdge = 2
    @JvmField var scaledAtTopEdge = false
    @JvmField var scaledAtBottomEdge = false
    @JvmField var allowParentInterceptOnEdge = true
    @JvmField var blockParentIntercept = false
    @JvmField var strictEdgeIntercept = false
    @JvmField var horizontalDragToParent = true
    @JvmField var verticalDragToParent = false

    fun getImageViewWidth(view: ImageView) = view.width - view.paddingLeft - view.paddingRight

    fun getImageViewHeight(view: ImageView) = view.height - view.paddingTop - view.paddingBottom

    fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Where the drawable is drawn, in view pixels; null without a drawable. */
    fun getDisplayRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        displayRect.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        drawMatrix.mapRect(displayRect)
        return displayRect
    }

    /** Fits the drawable to the view again and draws it through suppMatrix. */
    fun update() {
        val drawable = imageView.drawable ?: return
        val width = getImageViewWidth(imageView)
        val height = getImageViewHeight(imageView)
        if (width <= 0 || height <= 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        applyMatrix()
    }

    /** Keeps the image inside the view where it is smaller, records the scroll edges, draws. */
    fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        val rect = getDisplayRect() ?: return
        val width = getImageViewWidth(imageView)
        val height = getImageViewHeight(imageView)
        var dx = 0f
        var dy = 0f
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left
            horizontalScrollEdge = 2
        } else if (rect.left >= 0) {
            dx = -rect.left
            horizontalScrollEdge = 0
        } else if (rect.right <= width) {
            dx = width - rect.right
            horizontalScrollEdge = 1
        } else {
            horizontalScrollEdge = -1
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top
            verticalScrollEdge = 2
        } else if (rect.top >= 0) {
            dy = -rect.top
            verticalScrollEdge = 0
        } else if (rect.bottom <= height) {
            dy = height - rect.bottom
            verticalScrollEdge = 1
        } else {
            verticalScrollEdge = -1
        }
        suppMatrix.postTranslate(dx, dy)
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        imageView.imageMatrix = drawMatrix
    }

    /** Hands pinches to the attacher: the scale stays between 1 and 3. */
    class PhotoViewGestureListener(@JvmField val attacher: PhotoViewAttacher) : GestureListener {
        fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
            val scale = attacher.getScale()
            if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
                val factor = (scale * scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
                attacher.suppMatrix.postScale(factor, factor, focusX, focusY)
                attacher.applyMatrix()
            }
        }
    }

    /** Moves the image along a fling until the scroller stops. */
    inner class FlingRunnable(context: Context) : Runnable {
        @JvmField val attacher = this@PhotoViewAttacher
        @JvmField val scroller = OverScroller(context)
        @JvmField var currentX = 0
        @JvmField var currentY = 0

        override fun run() {
            if (scroller.isFinished || !scroller.computeScrollOffset()) return
            val newX = scroller.currX
            val newY = scroller.currY
            suppMatrix.postTranslate((currentX - newX).toFloat(), (currentY - newY).toFloat())
            applyMatrix()
            currentX = newX
            currentY = newY
            imageView.postOnAnimation(this)
        }
    }

    companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
