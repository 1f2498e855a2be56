/*
 * Shows a swipeable list of local videos taken from the static previewEntities list, with rename
 * and delete actions. It switches to an embedded player when a page is long-pressed or the player
 * reports it is shown. One state integer drives the screen: 0 and 1 are the slide view with and
 * without bars, 2 and 3 are the player with and without the title bar, and updateUiForState
 * repaints colours and visibilities for the current value. Page changes load the selected file
 * into the player, and back steps down from player states to slide states before finishing.
 * Rotation requests go through setScreenOrientation, which also toggles fullscreen.
 */
package com.obdator.libpreview.player

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.player.action.BackClickListener
import app.player.action.deleteEntity
import app.player.action.OrientationListener
import app.player.action.renameEntity
import app.player.action.StatisticsTracker
import app.toast.LogUtils
import app.util.file.CoroutineUtils
import com.obdator.libbase.base.BaseActivity
import com.obdator.libpreview.PreviewEntity
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.PlayerActivityVideoPlayerBinding
import com.obdator.libpreview.dialog.EnsureDeleteDialog
import com.obdator.libpreview.dialog.RenameDialog
import com.obdator.libpreview.player.views.VideoPlayView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers

/**
 * 原生视频播放界面
 */
class VideoPlayActivity : BaseActivity<PlayerActivityVideoPlayerBinding>(), VideoImageSlideAdapter.ItemClickListener,
    VideoPlayView.VideoControlListener, ViewPager.OnPageChangeListener {

    /**
     * Shared list the screen pages through; initViewPager, onPageSelected and onClick read it.
     * onDestroy sets it back to null, so it must be filled again before each launch.
     */
    companion object {
        @JvmField
        var previewEntities: MutableList<PreviewEntity>? = null
    }

    /**
     * UI mode: 0 is slides with bars, 1 slides without bars, 2 player with title bar, 3 player
     * without it. Every change must be followed by updateUiForState.
     */
    private var state = 0
    /**
     * Index of the selected page, seeded from the position extra and kept in step by
     * onPageSelected. Rename and delete act on the entity at this index.
     */
    var currentPosition = 0
    private lateinit var slideAdapter: VideoImageSlideAdapter
    private lateinit var from: String
    private var disableEdit = false
    /**
     * True from construction and between onStart and onStop; setScreenOrientation ignores requests
     * while it is false.
     */
    private val resumed = AtomicBoolean(true)
    /**
     * Set from the player's lock callback. While true, back presses in player states do nothing.
     */
    var locked = false
    /**
     * System UI flags captured in onCreate before any fullscreen change, so onDestroy can put them
     * back.
     */
    private var systemUiVisibility = 0

    /**
     * Title, text and page colours come from intent extras on first read, falling back to white,
     * black and white.
     */
    private val titleBackgroundColor by CoroutineUtils.lazyValue(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("titleBackgroundColor", Color.WHITE)
    }
    private val titleTextColor by CoroutineUtils.lazyValue(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("titleTextColor", Color.BLACK)
    }
    private val backgroundColor by CoroutineUtils.lazyValue(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("backgroundColor", Color.WHITE)
    }

    private var orientationListener: OrientationEventListener? = null
    /**
     * Orientation bookkeeping for onRotate, which writes all of these except rotationDegrees; this
     * class itself only reads rotationDegrees.
     */
    var rotateRequested = false
    var rotationDegrees = 0
    var orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    var autoRotate = true
    var portraitLocked = true

    override fun createBinding() = PlayerActivityVideoPlayerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        systemUiVisibility = window.decorView.systemUiVisibility

        from = intent.getStringExtra("from") ?: "video_play_other"
        disableEdit = intent.getBooleanExtra("disable_edit", false)

        StatisticsTracker.run {
            sendEvent("video_open", mutableMapOf("from" to from))
        }

        orientationListener = OrientationListener(this).also { it.enable() }

        binding.run {
            backLayout.setOnBackClickListener(BackClickListener(this@VideoPlayActivity))
            backLayout.setBackgroundColor(titleBackgroundColor)
            backLayout.titleTv.setTextColor(titleTextColor)
            backLayout.backView.imageTintList = ColorStateList.valueOf(titleTextColor)
            rootLayout.setBackgroundColor(backgroundColor)
            playerSlideTvRename.setOnClickListener(this@VideoPlayActivity)
            playerSlideTvDelete.setOnClickListener(this@VideoPlayActivity)
            playerPlayView.setListener(this@VideoPlayActivity)
            playerSlideVp.addOnPageChangeListener(this@VideoPlayActivity)
        }

        // Applies state 0 before the pager is set up, so the first screen shows the title bar and,
        // unless editing is disabled, the rename and delete bar.
        updateUiForState()

        // May finish the activity straight away when there is nothing to show.
        initViewPager()
    }

    /**
     * Toggles between the two slide states. In states 2 and 3 the state is left as is, but the UI
     * is still repainted.
     */
    override fun onItemClick(position: Int) {
        when (state) {
            //首次进入
            0 -> {
                state = 1
            }
            //点击一次全屏显示
            1 -> {
                state = 0
            }
        }

        updateUiForState()
    }

    /**
     * A long press skips state 2, opens the player directly without bars, and then starts
     * playback.
     */
    override fun onItemLongClick(position: Int) {
        state = 3

        updateUiForState()

        StatisticsTracker.trackPlayEvent()

        binding.playerPlayView.play(true)
    }

    override fun onShow() {
        state = 2

        updateUiForState()
    }

    override fun onHide() {
        state = 3

        updateUiForState()
    }

    override fun onPause(seekInMillis: Long) {

    }

    /**
     * onBackPressed first drops from a player state to the matching slide state and pauses.
     * setCurrentItem then triggers onPageSelected, which loads the neighbouring video. ViewPager
     * clamps the index, so at the first page this stays put.
     */
    override fun onPrevious() {
        onBackPressed()
        binding.playerSlideVp.setCurrentItem(binding.playerSlideVp.currentItem - 1, true)
    }

    override fun onNext() {
        onBackPressed()
        binding.playerSlideVp.setCurrentItem(binding.playerSlideVp.currentItem + 1, true)
    }

    /**
     * Leaves the player the same way as back, ending in state 0 or 1 unless the player is locked.
     */
    override fun onPlayEnd() {
        onBackPressed()
    }

    override fun onLock(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Only portrait with fullscreen false leaves fullscreen. For example, state 2 in landscape
     * still enters fullscreen because the orientation branch wins.
     */
    private fun applyFullscreen(fullscreen: Boolean, orientation: Int) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && fullscreen) {
            CoroutineUtils.enterFullscreen(this)
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !fullscreen) {
            CoroutineUtils.exitFullscreen(this)
        } else {
            // non-portrait orientations always use fullscreen
            CoroutineUtils.enterFullscreen(this)
        }
    }

    /**
     * Repaints from scratch for the current state. State 0 restores the intent colours because
     * states 2 and 3 replace the title with white text on a gradient. The title bar shows in 0 and
     * 2, the pager in 0 and 1, the player in 2 and 3, and the edit bar only in 0.
     */
    private fun updateUiForState() {
        LogUtils.logDebug("VideoPlayActivity", "state = $state")
        when (state) {
            0 -> {
                applyFullscreen(false, requestedOrientation)
                window.statusBarColor = titleBackgroundColor

                binding.run {
                    rootLayout.setBackgroundColor(backgroundColor)
                    backLayout.setBackgroundColor(titleBackgroundColor)
                    backLayout.titleTv.setTextColor(titleTextColor)
                    backLayout.backView.imageTintList = ColorStateList.valueOf(titleTextColor)
                    backLayout.visibility = View.VISIBLE
                    playerSlideVp.visibility = View.VISIBLE
                    playerSlideControl.visibility = if (disableEdit) View.GONE else View.VISIBLE
                    playerPlayView.visibility = View.GONE
                }
            }

            1 -> {
                applyFullscreen(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)

                binding.run {
                    rootLayout.setBackgroundColor(Color.BLACK)

                    backLayout.titleTv.setTextColor(titleTextColor)
                    backLayout.backView.imageTintList = ColorStateList.valueOf(titleTextColor)
                    backLayout.setBackgroundColor(titleBackgroundColor)

                    backLayout.visibility = View.GONE
                    playerSlideVp.visibility = View.VISIBLE
                    playerSlideControl.visibility = View.GONE
                    playerPlayView.visibility = View.GONE
                }
            }

            2 -> {
                applyFullscreen(false, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)

                binding.run {
                    rootLayout.setBackgroundColor(Color.BLACK)

                    backLayout.titleTv.setTextColor(Color.WHITE)
                    backLayout.backView.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    backLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)

                    backLayout.visibility = View.VISIBLE
                    playerSlideVp.visibility = View.GONE
                    playerSlideControl.visibility = View.GONE
                    playerPlayView.visibility = View.VISIBLE
                }
            }

            3 -> {
                applyFullscreen(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)

                binding.run {
                    rootLayout.setBackgroundColor(Color.BLACK)

                    backLayout.titleTv.setTextColor(Color.WHITE)
                    backLayout.backView.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    backLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)

                    backLayout.visibility = View.GONE
                    playerSlideVp.visibility = View.GONE
                    playerSlideControl.visibility = View.GONE
                    playerPlayView.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.player_slide_tv_rename -> {
                // The elvis binds before the comparison, so a null list compares against 0 and
                // returns.
                if (currentPosition < 0 || currentPosition >= previewEntities?.size ?: 0) return
                previewEntities?.get(currentPosition)?.run {
                    // The dialog starts with the current name. Its callback receives the new name
                    // and runs renameEntity on the IO dispatcher for this entity.
                    RenameDialog.show(
                        this@VideoPlayActivity,
                        supportFragmentManager,
                        this.name
                    ) { name ->
                        CoroutineUtils.launch(
                            this@VideoPlayActivity,
                            Dispatchers.IO,
                            block = { renameEntity(this@run, name, this@VideoPlayActivity) }
                        )

                    }
                }
            }
            R.id.player_slide_tv_delete -> {
                if (currentPosition < 0 || currentPosition >= previewEntities?.size ?: 0) return
                previewEntities?.get(currentPosition)?.run {
                    // A dialog already registered under the tag is shown again as is; only a newly
                    // created one gets a callback bound to the entity at the current position.
                    var fragment =
                        supportFragmentManager.findFragmentByTag("EnsureDeleteDialog") as EnsureDeleteDialog?
                    if (fragment == null) {
                        fragment = EnsureDeleteDialog().also {
                            it.ensureDelete = {
                                CoroutineUtils.launch(
                                    this@VideoPlayActivity,
                                    Dispatchers.IO,
                                    block = { deleteEntity(this@run, this@VideoPlayActivity) }
                                )

                            }
                        }
                    }
                    fragment.safeShow(
                        this@VideoPlayActivity,
                        supportFragmentManager,
                        "EnsureDeleteDialog"
                    )
                }
            }
        }
    }

    /**
     * Slide states finish with RESULT_OK. Player states step down by two (2 to 0, 3 to 1) and
     * pause, so leaving the screen from the player takes a second press.
     */
    override fun onBackPressed() {
        when (state) {
            0, 1 -> {
                setResult(RESULT_OK)
                finish()
            }

            2, 3 -> {
                //锁屏
                if (locked) {
                    return
                }
                state -= 2
                updateUiForState()
                binding.playerPlayView.pause()
            }

        }

    }

    /**
     * Puts back the system UI flags saved in onCreate, stops orientation tracking, tears down the
     * play view's receiver, timer and player, and drops the shared list.
     */
    override fun onDestroy() {
        super.onDestroy()

        window.decorView.systemUiVisibility = systemUiVisibility
        orientationListener?.disable()

        binding.playerPlayView.run {
            pause()
            context.unregisterReceiver(receiver)
            timer.cancel()
            player.release()
        }

        previewEntities = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Positions at or beyond the list size are ignored. Otherwise the title, currentPosition and
     * player are updated. For example, with three videos, page 2 loads with previous true and next
     * false, always from the start.
     */
    override fun onPageSelected(position: Int) {
        previewEntities?.run {
            if (this.size > position) {
                val preview = this[position]

                binding.run {
                    backLayout.setTitle(preview.name)

                    currentPosition = position

                    playerPlayView.loadVideo(
                        window, Uri.fromFile(File(preview.path)), previous = position > 0,
                        next = position < size - 1, seek = 0
                    )
                }
            }

        }

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * An empty or null list goes straight to onBackPressed, which in state 0 finishes the
     * activity. The position extra is not range-checked here; ViewPager clamps it to the page
     * count.
     */
    fun initViewPager() {
        if (previewEntities.isNullOrEmpty()) {
            onBackPressed()
            return
        }

        currentPosition = intent.getIntExtra("position", 0)
        slideAdapter = VideoImageSlideAdapter(this, previewEntities)
        slideAdapter.listener = this

        binding.playerSlideVp.run {
            adapter = slideAdapter
            slideAdapter.notifyDataSetChanged()
            setCurrentItem(currentPosition, false)
        }

        // setCurrentItem(0) does not fire onPageSelected, so load the first page here
        if (currentPosition == 0) {
            onPageSelected(currentPosition)
        }
    }

    /**
     * Playback resumes only if onStop found the player playing.
     */
    override fun onStart() {
        super.onStart()
        resumed.set(true)
        binding.playerPlayView.run {
            if (fullscreen) {
                play(false)
            }
        }
    }

    /**
     * Stores whether the player was playing in its fullscreen field before pausing, for onStart to
     * read. Clearing resumed makes orientation requests made while stopped get dropped.
     */
    override fun onStop() {
        super.onStop()
        resumed.set(false)
        binding.playerPlayView.run {
            fullscreen = player.isPlaying
            pause()
        }
    }

    /**
     * From portrait, it picks a landscape side from rotationDegrees: 0 to 180 inclusive gives
     * reverse landscape (e.g. 90), and anything else gives normal landscape (e.g. 270); autoRotate
     * is cleared. From any other mode, it returns to portrait and clears portraitLocked.
     * orientationMode is updated even when setScreenOrientation drops the request.
     */
    override fun onRotate() {
        rotateRequested = true
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (rotationDegrees in 0..180) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            autoRotate = false
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            portraitLocked = false
        }
    }

    /**
     * The requestedOrientation set here is what applyFullscreen later reads. statusBarView and
     * navigationView are shown only in portrait, and fullscreen is entered for every other
     * orientation. A rotate event is sent each time a request is applied.
     */
    fun setScreenOrientation(orientation: Int) {
        if (!resumed.get()) return
        requestedOrientation = orientation
        binding.run {
            playerPlayView.applyOrientationMargins(orientation)
            statusBarView.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            navigationView.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            StatisticsTracker.sendEvent("video_rotate", null)
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            CoroutineUtils.exitFullscreen(this)
        } else {
            CoroutineUtils.enterFullscreen(this)
        }
    }
}
