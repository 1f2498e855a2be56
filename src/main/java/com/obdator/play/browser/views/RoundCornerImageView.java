/*
 * Draws an image clipped to a rounded rectangle whose four corner radii come from layout
 * attributes. The constructor reads the radii through init, and onLayout caches the view size.
 * onDraw then builds the clip path from those fields before the image draws. The clip is skipped
 * while the cached size cannot fit the radii.
 */
package com.obdator.play.browser.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdator.play.R;

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Size cached by onLayout as floats for the path coordinates; both stay 0 until the first
     * layout pass.
     */
    public float viewWidth;
    public float viewHeight;

    /**
     * Corner radii in pixels, set by init; onDraw reads whatever they hold at each redraw, so
     * changing them takes effect on the next draw.
     */
    public int radiusTopLeft;
    public int radiusTopRight;
    public int radiusBottomRight;
    public int radiusBottomLeft;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        // Reads five dimensions from the view's styleable by index, each defaulting to 0 when the
        // attribute is absent; the value at index 2 is the radius shared by all corners.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        int radius = ta.getDimensionPixelOffset(2,0);
        radiusTopLeft = ta.getDimensionPixelOffset(1,0);
        radiusTopRight = ta.getDimensionPixelOffset(4,0);
        radiusBottomRight = ta.getDimensionPixelOffset(3,0);
        radiusBottomLeft = ta.getDimensionPixelOffset(0,0);

        // Corners without their own radius fall back to the shared one
        if (radiusTopLeft == 0){
            radiusTopLeft = radius;
        }
        if (radiusTopRight == 0){
            radiusTopRight = radius;
        }
        if (radiusBottomRight == 0){
            radiusBottomRight = radius;
        }
        if (radiusBottomLeft == 0){
            radiusBottomLeft = radius;
        }

        // The TypedArray has to be recycled once every value is read, and must not be read after
        // this.
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Both radii on a side have to fit side by side. For TL=10, BL=20, TR=5, BR=15, the width
        // must reach max(10,20)+max(5,15)=35 and the height max(10,5)+max(20,15)=30.
        int temp1 = Math.max(radiusTopLeft, radiusBottomLeft);
        int temp2 = Math.max(radiusTopRight, radiusBottomRight);
        int minW = temp1 + temp2;

        temp1 = Math.max(radiusTopLeft, radiusTopRight);
        temp2 = Math.max(radiusBottomLeft, radiusBottomRight);
        int minH = temp1 + temp2;

        // If the view is smaller than that, the image is drawn without clipping. Before the first
        // layout both sizes are 0, so no clip is applied unless all radii are 0.
        if (viewWidth >= minW && viewHeight >= minH) {
            // Traces the outline clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve whose control point is the corner itself, so it bends from one edge
            // to the next over the given radius. A radius of 0 collapses its curve to a point,
            // leaving a square corner.
            Path path = new Path();
            path.moveTo(radiusTopLeft,0);
            path.lineTo(viewWidth - radiusTopRight, 0);
            path.quadTo(viewWidth, 0, viewWidth, radiusTopRight);
            path.lineTo(viewWidth, viewHeight - radiusBottomRight);
            path.quadTo(viewWidth, viewHeight, viewWidth - radiusBottomRight, viewHeight);
            path.lineTo(radiusBottomLeft, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radiusBottomLeft);
            path.lineTo(0, radiusTopLeft);
            path.quadTo(0, 0,radiusTopLeft, 0);
            // The clip is set before super.onDraw so the image ImageView draws is limited to the
            // outline; the path is rebuilt on every draw from the current fields.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout so the cached sizes match the bounds the next onDraw will use.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }
}
