/*
 * Turns raw touch events into drags and flings for a photo view and forwards pinch scale steps,
 * all acting on the PhotoViewAttacher reached through the listener. onTouchEvent follows one
 * pointer. Once a move passes the touch slop, each step translates the attacher's suppMatrix and
 * then uses the scroll edges to decide whether the parent view may intercept. On release with
 * enough speed, it seeds a FlingRunnable's scroller and posts it to the image view. The scale,
 * drag and fling paths all cast the listener to PhotoViewAttacher.PhotoViewGestureListener.
 */
package app.preview.popup.view.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Touch Gesture Handler
 * @noinspection unused
 */
public class TouchGestureHandler {
    /**
     * Pixels per second the faster axis must reach on release to start a fling; the tracker is
     * asked for per-second velocities to match.
     */
    public final float minFlingVelocity;

    public final float touchSlop;

    public int pointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Position of the followed pointer at the last consumed step. It advances only while dragging,
     * so before that the slop test measures total travel from the down point.
     */
    public float lastX;

    public float lastY;

    /**
     * Cleared on each down and set once the slop is passed; it stays set until the next down.
     */
    public boolean isDragging;

    /**
     * Non-null only within a gesture: obtained on down, then recycled and set to null on up or
     * cancel.
     */
    public VelocityTracker velocityTracker;

    /**
     * Typed as the empty GestureListener but cast to PhotoViewAttacher.PhotoViewGestureListener
     * wherever it is used.
     */
    public GestureListener listener;

    /**
     * Index of the followed pointer in the last event handled, recomputed at the end of each
     * onTouchEvent; it is -1 when that pointer was absent.
     */
    public int activePointerIndex = 0;

    public final ScaleGestureDetector scaleDetector;

    /**
     * Uses the index computed from the previous event. If that index is out of range for this
     * event, as -1 always is, getX throws and the first pointer's x is returned instead.
     */
    public final float getCurrentX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getCurrentY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * Thresholds come from the density-scaled view configuration of context; the scale detector's
     * callback forwards to listener.
     */
    public TouchGestureHandler(Context context, final GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped. Returning false marks the event unhandled,
                // so the detector keeps measuring from the last handled one.
                if (
                        Float.isNaN(scaleFactor) ||
                                Float.isInfinite(scaleFactor)
                ) {
                    return false;
                }
                // A negative factor is skipped but still reported as handled; a factor of zero is
                // forwarded.
                if (scaleFactor >= 0) {
                    ((PhotoViewAttacher.PhotoViewGestureListener) TouchGestureHandler.this.listener)
                            .onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                lastX = getCurrentX(ev);
                lastY = getCurrentY(ev);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                float currentX = getCurrentX(ev);
                float currentY = getCurrentY(ev);

                // Find the difference in the previous and current coordinate
                float distanceX = currentX - lastX;
                // Example with touchSlop 8: a total move of (6, 6) from the down point has length
                // about 8.49. Dragging starts, and the whole (6, 6) becomes the first translation.
                float distanceY = currentY - lastY;

                // Check if we have started dragging yet
                if (!isDragging) {
                    // Has the touch moved more than minimum touch slop?
                    isDragging = Math.sqrt((distanceX * distanceX) + (distanceY * distanceY)) >= touchSlop;
                }

                // Has dragging started yet?
                if (isDragging) {
                    PhotoViewAttacher attacher = ((PhotoViewAttacher.PhotoViewGestureListener) listener).attacher;
                    // Translation and parent hand-off are skipped while scaling, but lastX/lastY
                    // below still advance, so movement made during a pinch is never replayed as a
                    // drag.
                    if (!attacher.gestureHandler.isScaling()) {
                        OnTranslateListener onTranslateListener = attacher.onTranslateListener;
                        if (onTranslateListener != null) {
                            onTranslateListener.onTranslate(distanceX, distanceY);
                        }
                        attacher.suppMatrix.postTranslate(distanceX, distanceY);
                        attacher.applyMatrix();
                        // Scroll edges: 0 and 1 are the two sides, 2 means both
                        attacher.scaledAtTopEdge = attacher.verticalScrollEdge == 0 && attacher.getScale() != 1.0F;
                        attacher.scaledAtBottomEdge = attacher.verticalScrollEdge == 1 && attacher.getScale() != 1.0F;
                        if (attacher.horizontalScrollEdge == 0) {
                            attacher.getScale();
                        }
                        if (attacher.horizontalScrollEdge == 1) {
                            attacher.getScale();
                        }

                        // Decide whether the parent may take over the touch stream
                        ViewParent parent = attacher.imageView.getParent();
                        if (parent != null) {
                            // With edge hand-off allowed and not blocked, the parent is released
                            // only for a drag past an edge it may take. When no branch matches, no
                            // call is made and the earlier disallow request stays in force.
                            if (attacher.allowParentInterceptOnEdge && !attacher.gestureHandler.isScaling()
                                    && !attacher.blockParentIntercept) {
                                int horizontalEdge = attacher.horizontalScrollEdge;
                                // Horizontal release happens for edge 2 outside strict mode, or
                                // edge 0 with distanceX at least 0, or edge 1 with distanceX at
                                // most 0 (-0.0F equals 0 here). The last two cases also need
                                // horizontalDragToParent. Example: at edge 0, a step of +5 px
                                // releases the parent.
                                if (horizontalEdge == 2 && !attacher.strictEdgeIntercept
                                        || horizontalEdge == 0 && distanceX >= 0.0F && attacher.horizontalDragToParent
                                        || horizontalEdge == 1 && distanceX <= -0.0F && attacher.horizontalDragToParent) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    int verticalEdge = attacher.verticalScrollEdge;
                                    // Vertical release in either mode needs verticalDragToParent
                                    // and one of: edge 2, scaledAtTopEdge with distanceY > 0, or
                                    // scaledAtBottomEdge with distanceY < 0.
                                    if (verticalEdge == 2 && attacher.verticalDragToParent
                                            || attacher.scaledAtTopEdge && distanceY > 0.0F && attacher.verticalDragToParent
                                            || attacher.scaledAtBottomEdge && distanceY < 0.0F && attacher.verticalDragToParent) {
                                        parent.requestDisallowInterceptTouchEvent(false);
                                    } else if (attacher.strictEdgeIntercept
                                            && (verticalEdge == 0 && distanceY > 0.0F && attacher.verticalDragToParent
                                            || verticalEdge == 1 && distanceY < 0.0F && attacher.verticalDragToParent)) {
                                        // Strict mode also releases at vertical edge 0 or 1
                                        // without the scale condition, so an unscaled image can
                                        // hand vertical drags to the parent.
                                        parent.requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                            } else {
                                // When hand-off is disallowed or blocked, the parent is kept out
                                // unless horizontal edge 2 in strict mode with
                                // horizontalDragToParent allows it.
                                if (attacher.horizontalScrollEdge == 2 && attacher.strictEdgeIntercept
                                        && attacher.horizontalDragToParent) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    }

                    lastX = currentX;
                    lastY = currentY;

                    // Track velocity
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                pointerId = MotionEvent.INVALID_POINTER_ID;
                // Check if the velocity is greater than the minimum velocity. If it is, then we do a fling
                if (isDragging) {
                    if (velocityTracker != null) {
                        // Store the current x, y values
                        lastX = getCurrentX(ev);
                        lastY = getCurrentY(ev);

                        // Compute velocity
                        velocityTracker.addMovement(ev);
                        // Units of 1000 give pixels per second, the unit minFlingVelocity uses.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vX = velocityTracker.getXVelocity();
                        float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            PhotoViewAttacher attacher = ((PhotoViewAttacher.PhotoViewGestureListener) listener).attacher;
                            attacher.currentFlingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
                            PhotoViewAttacher.FlingRunnable flingRunnable = attacher.currentFlingRunnable;
                            int viewWidth = attacher.getImageViewWidth(attacher.imageView);
                            int viewHeight = attacher.getImageViewHeight(attacher.imageView);
                            // Scroller positions are negated display offsets (startX =
                            // -rect.left), so the velocities are negated too: a drag with positive
                            // vX raises rect.left and lowers the scroller x.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = flingRunnable.attacher.getDisplayRect();
                            if (rect != null) {
                                // Example: view width 1000, rect.left -300 and rect width 2000
                                // give startX 300, minX 0 and maxX 1000. An image no wider than
                                // the view gets min = max = start, so it cannot move on that axis.
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth);
                                    minX = 0;
                                } else {
                                    maxX = startX;
                                    minX = maxX;
                                }
                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight);
                                    minY = 0;
                                } else {
                                    maxY = startY;
                                    minY = maxY;
                                }
                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // Only fling when there is room to move
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
                                            minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            // Posted even when rect was null or the scroller was not started;
                            // View.post queues it on the view's UI thread.
                            attacher.imageView.post(attacher.currentFlingRunnable);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                pointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == this.pointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // With two pointers, the survivor is the other index; lastX/lastY move to it
                    // so the next step is not the gap between the fingers.
                    this.pointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        // The value is a pointer id, 0 when none is followed; findPointerIndex maps it to this
        // event's index, or -1 if that id is absent.
        int pointerIndex = (pointerId != MotionEvent.INVALID_POINTER_ID ? pointerId : 0);
        activePointerIndex = ev.findPointerIndex(pointerIndex);
        return true;
    }
}
