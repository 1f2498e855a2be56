/*
 * Shows a list of PreviewEntity images as a full-screen, swipeable popup over the activity, with
 * top and bottom bars whose buttons open delete and rename dialogs or forward edit events. When a
 * source ImageView and its screen rectangle are set, initViews places a separate PhotoView over
 * that rectangle and onPopupShow posts the runnable that starts its transition. animateDismiss
 * copies the current page's zoom onto that view and shrinks it back into the rectangle before
 * dismissing; without a source, the pager simply appears and disappears. Pages come from the inner
 * PhotoViewAdapter, which loads files through Glide and tracks the page on screen. photoIndex
 * follows the selected page, and every action reads the entity at that index.
 */
package com.obdator.libpreview.image

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.obdator.libpreview.PreviewEntity
import com.obdator.play.R
import com.obdator.libpreview.dialog.EnsureDeleteDialog
import com.obdator.libpreview.dialog.RenameDialog
import com.obdator.libpreview.image.views.AlphaTextView
import com.obdator.libpreview.image.views.TopBarLayout
import com.obdator.libpreview.image.views.photo.HackyViewPager
import com.obdator.libpreview.image.views.photo.PhotoViewContainer
import com.obdator.libpreview.image.views.photo.photoview.PhotoView
import com.obdator.libpreview.image.views.photo.popupview.PopupStatus

import app.util.file.CoroutineUtils
import com.preview.core.popup.view.callback.base.BasePopup
import app.ui.nav.NavigationBars
import com.preview.core.popup.view.callback.base.PopupCallbacks
import app.toast.LogUtils
import app.preview.popup.PhotoPreviewClickListener
import app.preview.popup.BackgroundColorListener
import app.preview.popup.ShowTransitionRunnable
import app.preview.popup.LaunchDeleteAction
import app.preview.popup.RenameAction
import app.preview.popup.view.callback.OnPreviewItemListener
import app.preview.popup.view.callback.OnPhotoPreviewListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * readOnly leaves the menu, delete, edit and rename buttons without click listeners, and mode
 * selects which bar buttons updateBarVisibility shows.
 */
@SuppressLint("ViewConstructor")
class PhotoPreviewPopup(val activity: AppCompatActivity, val mode: Int, val readOnly: Boolean = false) :
  BasePopup(activity), PopupCallbacks, View.OnClickListener {
  companion object {
    const val DEFAULT_FLAGS = 0
  }

  /**
   * This scope is cancelled in onDestroy.
   */
  val coroutineScope = CoroutineUtils.createScope()
  var photoList = arrayListOf<PreviewEntity>()
  /**
   * Holds the window's system UI flags captured in initViews, which animateDismiss writes back.
   */
  var savedUiVisibility = 0
  /**
   * Screen rectangle of the source image; the transition view starts at its left/top translation
   * and size and returns there on dismiss.
   */
  var sourceRect = Rect()
  var colorEvaluator = ArgbEvaluator()
  var backgroundColor = context.resources.getColor(R.color.black)
  /**
   * Index of the page on screen, updated by the page-change listener and checked against the list
   * size before delete, rename or notifyEvent read it.
   */
  var photoIndex: Int = 0
  var pendingPage: Int = 0
  /**
   * A separate PhotoView used only for the open and close animations; it is created once in
   * initViews and cleared in onDestroy.
   */
  var transitionView: PhotoView? = null
  var pagerAdapter: PhotoViewAdapter? = null
  /**
   * While non-null, show and dismiss animate through transitionView; allPhotosView clicks and
   * notifyEvent set it to null, so the next dismiss skips the animation.
   */
  var sourceImage: ImageView? = null
  var eventListener: PreviewEventListener? = null
  var pageListener: OnPhotoPreviewListener? = null
  var animating = false

  var stateListener: OnPreviewItemListener? = null

  interface PreviewEventListener {
    fun onClose()
    fun onEvent(eventCode: String, entity: PreviewEntity)
  }

  var mOnPopDismissListener: DismissListener? = null

  interface DismissListener {
    fun onDismiss()
  }

  /**
   * The back view and top bar background always take the alpha, while other bar items take it only
   * when VISIBLE, so hidden items keep their own alpha.
   */
  private fun setBarAlpha(v: Float) {
    findViewById<ImageView>(R.id.backView).alpha = v
    findViewById<TopBarLayout>(R.id.topBarBackground).alpha = v
    val cameraTopView = findViewById<TextView>(R.id.allPhotosView)
    if (cameraTopView.visibility == View.VISIBLE) cameraTopView.alpha = v
    val topMenus = findViewById<ImageView>(R.id.menuView)
    if (topMenus.visibility == View.VISIBLE) topMenus.alpha = v

    val mainTopEditView = findViewById<AlphaTextView>(R.id.editButton)
    if (mainTopEditView.visibility == View.VISIBLE) mainTopEditView.alpha = v
    val cameraTopEditView = findViewById<TextView>(R.id.cameraPhotoEdit)
    if (cameraTopEditView.visibility == View.VISIBLE) cameraTopEditView.alpha = v

    val statueButtons = findViewById<TextView>(R.id.deleteView)
    if (statueButtons.visibility == View.VISIBLE) statueButtons.alpha = v
    val bottomButtons = findViewById<ConstraintLayout>(R.id.bottomBarBackground)
    if (bottomButtons.visibility == View.VISIBLE) bottomButtons.alpha = v
  }

  override fun onDragDismiss() {
    animateDismiss()
  }

  /**
   * range drives both fades. Example: range 0.5 gives fraction 0.4, which puts the background 40%
   * of the way from backgroundColor to 0 (fully transparent), and the bars go to alpha 0.5.
   */
  override fun onDragChange(dy: Int, alpha: Float, range: Float) {
    LogUtils.logDebug("TAG", "onDragChange: $dy, $alpha, $range")
    val container = findViewById<FrameLayout>(R.id.photoViewContainer)
    if (container != null) {
      val percent = 0.8f * range
      val colorAnim = colorEvaluator.evaluate(percent, backgroundColor, 0)
      container.setBackgroundColor(colorAnim as Int)
    }
    setBarAlpha(1f - range)
  }

  /**
   * With no source image, the pager is shown at once and showing finishes immediately; otherwise
   * dragging is enabled and the transition view is made visible before its transition starts.
   */
  override fun onPopupShow() {
    if (sourceImage == null) {
      val container = findViewById<FrameLayout>(R.id.photoViewContainer)
      container?.setBackgroundColor(backgroundColor)
      findViewById<HackyViewPager>(R.id.photoViewPager)?.visibility = View.VISIBLE
      findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.setDraggable(false)
      onShowFinished()
    } else {
      findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.setDraggable(true)
      transitionView?.visibility = View.VISIBLE
      // post queues the runnable on the view's message queue, so it runs after the current work
      // instead of inside this callback.
      transitionView?.post(ShowTransitionRunnable(this))
    }
  }

  override fun initViews() {
    // Saved before anything else so animateDismiss can restore these flags.
    savedUiVisibility = activity.window.decorView.systemUiVisibility

    // For an empty list, the empty group is shown, the top buttons are hidden and delete is greyed
    // out; the adapter is created but never attached, and the photo container is hidden.
    if (photoList.isEmpty()) {
      findViewById<Group>(R.id.emptyGroup).visibility = View.VISIBLE
      findViewById<TextView>(R.id.allPhotosView).visibility = View.GONE
      findViewById<ImageView>(R.id.menuView).visibility = View.GONE
      findViewById<AlphaTextView>(R.id.editButton).visibility = View.GONE
      findViewById<TextView>(R.id.deleteView).apply {
        isEnabled = false
        alpha = 0.7f
      }
      findViewById<ConstraintLayout>(R.id.container)?.setBackgroundColor(backgroundColor)
      pagerAdapter = PhotoViewAdapter()
      findViewById<PhotoViewContainer>(R.id.photoViewContainer).visibility = View.GONE
    } else {
      findViewById<Group>(R.id.emptyGroup).visibility = View.GONE
      findViewById<TextView>(R.id.deleteView).apply {
        isEnabled = true
        alpha = 1.0f
      }
      updateBarVisibility()
      findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.setOnDragChangeListener(this)
      pagerAdapter = PhotoViewAdapter()
      findViewById<HackyViewPager>(R.id.photoViewPager)?.apply {
        adapter = pagerAdapter
        currentItem = photoIndex
        // Stays INVISIBLE until the show path reveals it, either directly in onPopupShow or in
        // DoShowAnimationTransitionListener.
        visibility = View.INVISIBLE
      }
      findViewById<HackyViewPager>(R.id.photoViewPager).addOnPageChangeListener(object :
        ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
          // photoIndex is set before the listener runs, so the listener already sees the new
          // index.
          photoIndex = position
          pageListener?.onPreviewClick(this@PhotoPreviewPopup, position, photoList[position])
        }
      })
      // The view is built only once, and sourceImage!! holds because of this check. It is
      // positioned by translation and sized to sourceRect, with the source's scale type and
      // drawable, so it covers the source image.
      if (sourceImage != null && transitionView == null) {
        transitionView = PhotoView(context).apply {
          this@PhotoPreviewPopup.findViewById<FrameLayout>(R.id.photoViewContainer)?.addView(this)
          scaleType = sourceImage!!.scaleType
          translationX = sourceRect.left.toFloat()
          translationY = sourceRect.top.toFloat()
          NavigationBars.setViewSize(this, sourceRect.width(), sourceRect.height())
          setImageDrawable(sourceImage?.drawable)
        }
      }
    }
    findViewById<AlphaTextView>(R.id.emptyButton).setOnClickListener(this)
    findViewById<ImageView>(R.id.backView).setOnClickListener(this)
    findViewById<TextView>(R.id.allPhotosView).setOnClickListener(this)
    // In read-only mode, only the back, empty and all-photos buttons respond.
    if (!readOnly) {
      findViewById<ImageView>(R.id.menuView).setOnClickListener(this)
      findViewById<TextView>(R.id.deleteView).setOnClickListener(this)
      findViewById<AlphaTextView>(R.id.editButton).setOnClickListener(this)
      findViewById<TextView>(R.id.cameraPhotoEdit).setOnClickListener(this)
      findViewById<TextView>(R.id.cameraPhotoRename).setOnClickListener(this)
    }
    CoroutineUtils.setFullScreen(activity)
  }

  override fun getPopupLayoutId() = R.layout.view_photo_preview

  override fun onBackPressed() {
    // An empty list has no pager or transition view to animate, so it is dismissed directly.
    if (photoList.isEmpty()) dismissPopup()
    else animateDismiss()
  }

  override fun onDestroy() {
    CoroutineUtils.cancelScope(coroutineScope)
    sourceImage = null
    transitionView = null
  }

  /**
   * from is null when the container background is not a ColorDrawable. The 360 ms duration matches
   * the dismiss transition.
   */
  fun animateBackgroundColor(toValue: Int) {
    val container = findViewById<FrameLayout>(R.id.photoViewContainer)
    val from = (container?.background as? ColorDrawable)?.color
    val colorAnim = ValueAnimator.ofFloat(0f, 1f)
    colorAnim.addUpdateListener(BackgroundColorListener(this, from, toValue))
    colorAnim.setDuration(360).interpolator = LinearInterpolator()
    colorAnim.start()
  }

  fun updateBarVisibility() {
    // Modes 1001 and 1003 get the same layout, and 1004 hides the bottom bar and the menu, edit,
    // rename and delete buttons. Any other value shows the all-photos button with camera edit.
    when (mode) {
      1001 -> {
        findViewById<TextView>(R.id.allPhotosView).visibility = View.GONE
        findViewById<ImageView>(R.id.menuView).visibility = View.VISIBLE
        findViewById<AlphaTextView>(R.id.editButton).visibility = View.GONE
        findViewById<TextView>(R.id.cameraPhotoEdit).visibility = View.VISIBLE
      }
      1003 -> {
        findViewById<TextView>(R.id.allPhotosView).visibility = View.GONE
        findViewById<ImageView>(R.id.menuView).visibility = View.VISIBLE
        findViewById<AlphaTextView>(R.id.editButton).visibility = View.GONE
        findViewById<TextView>(R.id.cameraPhotoEdit).visibility = View.VISIBLE
      }
      1004 -> {
        findViewById<ConstraintLayout>(R.id.bottomBarBackground).visibility = View.GONE
        findViewById<AlphaTextView>(R.id.editButton).visibility = View.GONE
        findViewById<ImageView>(R.id.menuView).visibility = View.GONE
        findViewById<TextView>(R.id.cameraPhotoEdit).visibility = View.GONE
        findViewById<TextView>(R.id.cameraPhotoRename).visibility = View.GONE
        findViewById<TextView>(R.id.deleteView).visibility = View.GONE
      }
      else -> {
        findViewById<TextView>(R.id.allPhotosView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.menuView).visibility = View.GONE
        findViewById<AlphaTextView>(R.id.editButton).visibility = View.GONE
        findViewById<TextView>(R.id.cameraPhotoEdit).visibility = View.VISIBLE
      }
    }
  }

  /**
   * Page objects are the PhotoViews themselves, and the count is read straight from photoList, so
   * list changes need notifyDataSetChanged.
   */
  inner class PhotoViewAdapter : PagerAdapter() {

    override fun getCount() = photoList.size

    /**
     * Set by the pager for the page on screen; animateDismiss copies its zoom matrix.
     */
    var primaryView: PhotoView? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
      primaryView = `object` as? PhotoView
    }

    override fun isViewFromObject(view: View, `object`: Any) = `object` === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val data: PreviewEntity = photoList[position]
      val photoView = PhotoView(container.context)
      // A missing, empty or non-file path still gets a blank, clickable PhotoView.
      if (!data.path.isNullOrEmpty() && File(data.path).isFile) {
        val url: String = data.path!!
        val options = BitmapFactory.Options()
        // Reads only the header for width and height, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(url, options)
        val widthAndHeight = intArrayOf(options.outWidth, options.outHeight)
        // Very tall images are loaded at their original size
        if (widthAndHeight[1] > widthAndHeight[0] * 3) {
          // Int.MIN_VALUE is Glide's original-size marker. Example: a 1000x3500 image takes this
          // branch because 3500 > 3000, while 1000x2000 is sized to the view.
          Glide.with(photoView)
            .asDrawable()
            .load(File(data.path))
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photoView)
        } else {
          // Both branches bypass the memory cache and keep everything in the disk cache.
          Glide.with(photoView)
            .asDrawable()
            .load(File(data.path))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photoView)
        }
      }
      container.addView(photoView)
      photoView.setOnClickListener(PhotoPreviewClickListener(this@PhotoPreviewPopup))
      return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) = container.removeView(view as View)

    /**
     * POSITION_NONE makes each notifyDataSetChanged recreate every page, and that refresh is what
     * the out-of-range index checks rely on.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
  }

  /**
   * Runs only from Show and switches to Dismissing first, so repeated back presses or drag
   * dismissals start one dismissal. The UI flags and dismiss listener are handled at the end of
   * this call, not when the transition ends.
   */
  fun animateDismiss() {
    if (status != PopupStatus.Show) return
    status = PopupStatus.Dismissing
    if (sourceImage != null) {
      val childView =
        pagerAdapter?.primaryView
      if (childView != null && childView is PhotoView) {
        val suppMatrix = Matrix()
        // Copies the current page's extra zoom and pan, so the shrink starts from what the user
        // sees; this is skipped when the transition view has no drawable.
        suppMatrix.set(childView.core.suppMatrix)
        transitionView?.core?.apply {
          if (imageView.drawable != null) {
            this.suppMatrix.set(suppMatrix)
            update()
          }
        }
      }
    }
    if (sourceImage == null) {
      findViewById<FrameLayout>(R.id.photoViewContainer)?.setBackgroundColor(Color.TRANSPARENT)
      dismissPopup()
      findViewById<HackyViewPager>(R.id.photoViewPager)?.visibility = View.INVISIBLE
    } else {
      findViewById<HackyViewPager>(R.id.photoViewPager)?.visibility = View.INVISIBLE
      transitionView?.apply {
        visibility = View.VISIBLE
        this@PhotoPreviewPopup.findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.setDraggable(true)
        // beginDelayedTransition records the current bounds, transform and image matrix and then
        // animates to the values set below over 360 ms; setting those values before this call
        // would make the view jump.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup,
          TransitionSet().setDuration(360)
            .addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())
            .setInterpolator(FastOutSlowInInterpolator())
            .addListener(object : TransitionListenerAdapter() {
              override fun onTransitionEnd(transition: Transition) {
                // After the shrink, the popup is dismissed and the pager and transition view
                // scales are reset to 1.
                dismissPopup()
                this@PhotoPreviewPopup.findViewById<HackyViewPager>(R.id.photoViewPager)?.visibility = View.INVISIBLE
                transitionView?.visibility = View.VISIBLE
                this@PhotoPreviewPopup.findViewById<HackyViewPager>(R.id.photoViewPager)?.scaleX = 1f
                this@PhotoPreviewPopup.findViewById<HackyViewPager>(R.id.photoViewPager)?.scaleY = 1f
                transitionView?.scaleX = 1f
                transitionView?.scaleY = 1f
              }
            }))
        // Target geometry is back at sourceRect with the source's scale type, while the background
        // fades to transparent.
        translationY = sourceRect.top.toFloat()
        translationX = sourceRect.left.toFloat()
        scaleX = 1f
        scaleY = 1f
        scaleType = sourceImage?.scaleType
        NavigationBars.setViewSize(this, sourceRect.width(), sourceRect.height())
        animateBackgroundColor(Color.TRANSPARENT)
      }
    }
    activity.window.decorView.systemUiVisibility = savedUiVisibility
    mOnPopDismissListener?.onDismiss()
  }

  /**
   * Returns 0; the motion on show and dismiss comes from the transitions in this class.
   */
  override fun getAnimationDuration() = 0

  /**
   * An out-of-range index only refreshes the pager. Otherwise sourceImage is cleared and the event
   * is forwarded with the current entity. Example: with 3 photos and photoIndex 3, 3 > 2, so the
   * pager is refreshed.
   */
  fun notifyEvent(event: String) {
    if (photoIndex > photoList.size - 1) pagerAdapter?.notifyDataSetChanged()
    else {
      sourceImage = null
      eventListener?.onEvent(event, photoList[photoIndex])
    }
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.backView, R.id.emptyButton -> {
        onBackPressed()
      }
      R.id.allPhotosView -> {
        // Clearing the source first makes the back path close without the shrink animation.
        sourceImage = null
        onBackPressed()
      }
      R.id.menuView -> {
        //更多选项
      }
      R.id.deleteView -> {
        //删除
        if (photoList.isNotEmpty()) {
          // A negative or too-large index refreshes the pager instead of opening the dialog.
          if (photoIndex > photoList.size - 1 || photoIndex < 0) pagerAdapter?.notifyDataSetChanged()
          else {
            val data = photoList[photoIndex]
            // A dialog already found by tag is reused rather than a second one being shown, and
            // only a newly created dialog gets a LaunchDeleteAction for this popup.
            val dialog: EnsureDeleteDialog =
              activity.supportFragmentManager.findFragmentByTag("EnsureDeleteDialog") as EnsureDeleteDialog?
                ?: EnsureDeleteDialog().apply {
                  ensureDelete = LaunchDeleteAction(this@PhotoPreviewPopup)
                }
            dialog.safeShow(activity, activity.supportFragmentManager, "EnsureDeleteDialog")
          }
        }
      }
      R.id.editButton -> {
        notifyEvent("StatisticalWrapper.EditEvent.VALUE_EDIT_FROM_PREVIEW")
      }
      R.id.cameraPhotoEdit -> {
        notifyEvent("StatisticalWrapper.EditEvent.VALUE_EDIT_FROM_CAMERA")
      }
      R.id.cameraPhotoRename -> {
        if (photoList.isNotEmpty()) {
          // An index past the end refreshes the pager; otherwise the dialog opens prefilled with
          // the current entity's name.
          if (photoIndex > photoList.size - 1) pagerAdapter?.notifyDataSetChanged()
          else {
            val data = photoList[photoIndex]
            RenameDialog.show(activity, activity.supportFragmentManager, data.name, RenameAction(this))
          }
        }
      }
    }
  }

  fun setFromWhere(from: String) {
  }
}
