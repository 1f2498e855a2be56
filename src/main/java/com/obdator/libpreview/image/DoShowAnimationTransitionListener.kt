/*
 * Finishes the opening animation of PhotoPreviewPopup. When the transition ends, the pager becomes
 * visible, the animated transition copy is hidden, dragging is switched off and the popup is told
 * that showing has finished.
 */
package com.obdator.libpreview.image

import android.view.View

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

import com.obdator.play.R
import com.obdator.libpreview.image.views.photo.HackyViewPager
import com.obdator.libpreview.image.views.photo.PhotoViewContainer

class DoShowAnimationTransitionListener(private val popup: PhotoPreviewPopup) : TransitionListenerAdapter() {
  override fun onTransitionEnd(transition: Transition) {
    popup.findViewById<HackyViewPager>(R.id.photoViewPager)?.visibility = View.VISIBLE
    popup.transitionView?.visibility = View.INVISIBLE
    popup.findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.setDraggable(false)
    popup.onShowFinished()
  }
}
