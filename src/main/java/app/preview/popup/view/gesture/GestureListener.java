/*
 * Empty marker type; TouchGestureHandler casts it to PhotoViewAttacher.PhotoViewGestureListener
 * before use.
 */
package app.preview.popup.view.gesture;

public interface GestureListener {
}
