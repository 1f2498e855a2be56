/*
 * Plays a swipeable list of local videos taken from the shared companion list, one page per video,
 * and saves how far each video was played. loadVideos builds the pager adapter and selects the
 * start page; onPageSelected loads that page's file into the player and starts it through
 * onPageLongClick. The player's pause callback writes the reached position to the database and to
 * the in-memory entry, so later loads seek there. playState drives updateUi, which switches
 * between the pager and the player and between fullscreen and normal system bars, while
 * setOrientation applies rotation only while the activity is started.
 */
package com.obdator.play.video.ui

import app.util.file.CoroutineUtils

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.obdator.libbase.base.BaseActivity
import com.obdator.libpreview.player.views.VideoPlayView
import com.obdator.play.R
import com.obdator.play.databinding.ActivityAnyVideoPlayBinding
import com.obdator.play.video.db.VideoDatabase
import com.obdator.play.video.models.VideoEntity
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.ui.adapter.VideoImageSlideAdapter
import app.player.action.StatisticsTracker
import app.toast.LogUtils
import app.video.dao.VideoDao
import app.video.ui.PlayerBackClickListener
import app.video.ui.ScreenOrientationListener
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class AnyVideoPlayActivity : BaseActivity<ActivityAnyVideoPlayBinding>(),
    VideoImageSlideAdapter.OnSlideActionListener, VideoPlayView.VideoControlListener,
    ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Shared across instances and must be filled before the activity starts; loadVideos
         * finishes when it is null or empty, and onDestroy clears it, so each launch must set it
         * again.
         */
        var videoList: MutableList<VideoInfo>? = null
    }

    /**
     * Index of the video now loaded in the player, first taken from the "position" extra and then
     * from each selected page that has a video entity.
     */
    var currentPosition: Int = 0
    /** The page left for [currentPosition], until loadVideo's first pause reports its position. */
    var leftPosition: Int? = null
    lateinit var adapter: VideoImageSlideAdapter
    lateinit var from: String
    var disableEdit: Boolean = false
    var controlsVisible: Boolean = false

    //系统顶部 底部ui状态 用于还原
    var savedUiVisibility = 0

    lateinit var dao: VideoDao
    var orientationListener: OrientationEventListener? = null
    /**
     * Orientation last applied by onRotate; onRotate compares it with portrait to decide which way
     * the next rotation goes.
     */
    var orientationMode: Int = SCREEN_ORIENTATION_PORTRAIT

    //用户是否主动操作过旋转按钮
    var userRotated: Boolean = false

    /**
     * Cleared by onRotate: portraitFlag when leaving portrait, landscapeFlag when returning to it.
     */
    var portraitFlag = true
    var landscapeFlag = true

    //自动旋转监听用到的角度对应值
    var orientationAngle = 0

    /**
     * Last screen size in dp seen by onConfigurationChanged; both start at 0, so the first change
     * that reports a nonzero size triggers a remeasure.
     */
    var screenWidth = 0
    var screenHeight = 0

    //0 = 竖屏 横屏 控件都显示 1 = 横屏 全屏 2 = 横向或者竖屏 显示返回键 其他ui隐藏 3 = 横屏或者竖屏 除了播放控件 其他ui隐藏
    var playState = 3
    /**
     * Set true in onStart and false in onStop; setOrientation does nothing while it is false.
     */
    val isActive = AtomicBoolean(true)

    override fun onStart() {
        super.onStart()
        isActive.set(true)
        val videoPlayView = binding.videoPlayView
        if (videoPlayView.fullscreen) {
            videoPlayView.play(false)
        }

    }

    override fun onStop() {
        super.onStop()
        isActive.set(false)
        val videoPlayView = binding.videoPlayView
        // Reuses the player's fullscreen flag to remember whether it was playing, so onStart
        // resumes only a video that was playing when the activity stopped.
        videoPlayView.fullscreen = videoPlayView.player.isPlaying
        videoPlayView.pause()
    }

    override fun createBinding() = ActivityAnyVideoPlayBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        //退出前暂停
        binding.videoPlayView.pause()
        setResult(RESULT_OK)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Remeasures the player only when the dp size changes, e.g. a rotation from 360x800 to
        // 800x360; configuration changes that keep the size skip it.
        if (newConfig.screenWidthDp != screenWidth || newConfig.screenHeightDp != screenHeight) {
            screenWidth = newConfig.screenWidthDp
            screenHeight = newConfig.screenHeightDp
            binding.videoPlayView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED,
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dao = VideoDatabase.getInstance(applicationContext).collectDao()
        // Saved before any fullscreen change so onDestroy can restore the original system bars.
        savedUiVisibility = window.decorView.systemUiVisibility

        // Launch source for the open event; "video_play_other" when the extra is missing.
        from = intent.getStringExtra("from") ?: "video_play_other"
        disableEdit = intent.getBooleanExtra("disable_edit", false)

        StatisticsTracker.sendEvent(
            "video_open",
            linkedMapOf("from" to from)
        )
        orientationListener = ScreenOrientationListener(this).apply {
            enable()
        }

        binding.backBarLayout.setOnBackClickListener(
            PlayerBackClickListener(
                this
            )
        )
        binding.secondaryText.setOnClickListener(this)
        binding.primaryText.setOnClickListener(this)

        binding.videoPlayView.setListener(this)
        binding.viewPager.addOnPageChangeListener(this)

        // updateUi runs before loadVideos so the initial state 3 layout, with the player shown and
        // the pager hidden, is in place before the first video loads.
        updateUi()
        //初始化页面
        loadVideos()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.primaryText -> {

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //还原屏幕UI
        window.decorView.systemUiVisibility = savedUiVisibility

        //关闭自动旋转
        orientationListener?.disable()

        //销毁数据
        val videoPlayView = binding.videoPlayView
        // Teardown order: pause, then drop the player's receiver and timer, then release the
        // player.
        videoPlayView.pause()
        videoPlayView.context.unregisterReceiver(videoPlayView.receiver)
        videoPlayView.timer.cancel()
        videoPlayView.player.release()

        // Clears the shared list so a later start without a new list finishes in loadVideos.
        videoList = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so loadVideos reads the new "position" extra before
        // rebuilding the pager.
        setIntent(intent)
        //初始化页面
        loadVideos()
    }

    override fun onPageClick(position: Int) {

        // Page clicks only toggle between 0 and 1; in states 2 and 3 a click leaves the state
        // unchanged, though updateUi still reapplies it.
        playState = when (playState) {
            1 -> 0
            0 -> 1
            else -> playState
        }
        updateUi()
    }

    override fun onPageLongClick(position: Int) {
        // Switches to state 3, player only, and starts playback; onPageSelected also calls this to
        // auto-play each newly selected video.
        playState = 3
        updateUi()

        StatisticsTracker.trackPlayEvent()
        binding.videoPlayView.play(true)
    }

    override fun onNext() {
        // ViewPager clamps an out-of-range item, so onNext on the last page or onPrevious on the
        // first does not move.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    override fun onRotate() {
        userRotated = true
        // Example: from portrait with orientationAngle 90 this picks reverse landscape, with 270
        // plain landscape; from either landscape it returns to portrait.
        if (orientationMode == SCREEN_ORIENTATION_PORTRAIT) {
            //角度在0~180之间时使用反向横屏
            if (orientationAngle in 0..180) {
                setOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                orientationMode = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                setOrientation(SCREEN_ORIENTATION_LANDSCAPE)
                orientationMode = SCREEN_ORIENTATION_LANDSCAPE
            }
            portraitFlag = false
        } else {//竖屏
            setOrientation(SCREEN_ORIENTATION_PORTRAIT)
            orientationMode = SCREEN_ORIENTATION_PORTRAIT
            landscapeFlag = false
        }
    }

    override fun onPause(position: Long) {
        try {
            // Saves the reported position for the video being paused: the database gets the
            // position and current time by mediaId, and the in-memory playTimeStamp is updated so
            // onPageSelected seeks there next time. Entries without a video entity are skipped,
            // and any exception is printed and swallowed.
            videoList?.let {
                // The first pause after a page change reports the video that was left.
                val currentItem = leftPosition ?: currentPosition
                // Cleared so any later pause falls back to currentPosition.
                leftPosition = null
                // Index 2 on a list of size 2 saves nothing.
                if (it.size > currentItem) {
                    val videoInfo = it[currentItem]
                    videoInfo.videoEntity?.let { collectVideoEntity ->
                        launch {
                            dao.updatePlayTime(
                                position,
                                System.currentTimeMillis(),
                                collectVideoEntity.mediaId
                            )
                        }
                        videoInfo.videoLocalEntity?.playTimeStamp = position
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLock(locked: Boolean) {
        controlsVisible = locked
    }

    override fun onHide() {
        playState = 3
        updateUi()
    }

    override fun onPrevious() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
    }

    /**
     * When playback ends the activity returns to state 3 and calls play(true) again on the same
     * video.
     */
    override fun onPlayEnd() {
        playState = 3
        updateUi()
        binding.videoPlayView.play(true)
    }

    override fun onShow() {
        // State 2 shows the back bar over the player; onHide returns to state 3.
        playState = 2
        updateUi()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        videoList?.let {
            // Pages whose entry has no video entity are ignored, leaving the title, positions and
            // player untouched.
            if (it.size > position) {
                val videoEntity: VideoEntity? = it[position].videoEntity
                videoEntity?.let { collectVideoEntity ->
                    binding.backBarLayout.setTitle(collectVideoEntity.displayName ?: "")
                    // Remembers the page being left before currentPosition moves, so the next
                    // pause is saved against the old video.
                    leftPosition = currentPosition
                    currentPosition = position
                    // previous and next tell the player whether neighbours exist: on page 0 of 3
                    // previous is false and next is true. seek resumes from the stored
                    // playTimeStamp or 0; path must be non-null or the !! throws.
                    binding.videoPlayView.loadVideo(
                        window = window,
                        media = Uri.fromFile(File(collectVideoEntity.path!!)),
                        previous = position > 0,
                        next = position < it.size - 1,
                        seek = it[position].videoLocalEntity?.playTimeStamp ?: 0
                    )

                    onPageLongClick(position)
                }
            }
        }


    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun applyFullScreen(fullscreen: Boolean, orientationMode: Int) {
        // Only portrait with fullscreen false exits fullscreen; any other orientation value enters
        // it whatever the flag, so states 0 and 2 still hide the bars outside portrait.
        if (orientationMode == SCREEN_ORIENTATION_PORTRAIT && fullscreen) {
            CoroutineUtils.enterFullscreen(this)  // 沉浸式隐藏状态栏和导航栏
        } else if (orientationMode == SCREEN_ORIENTATION_PORTRAIT && !fullscreen) {
            // 竖向
            CoroutineUtils.exitFullscreen(this)
        } else {
            CoroutineUtils.enterFullscreen(this)
        }
    }

    /**
     * The adapter is set before setCurrentItem, and position 0 gets an explicit onPageSelected
     * because selecting the pager's already-current first item fires no page-change callback.
     */
    fun loadVideos() {
        if (videoList == null || videoList!!.isEmpty()) {
            finish()
            return
        }

        currentPosition = intent.getIntExtra("position", 0)
        // An out-of-range start index, e.g. 3 for a list of 3, finishes instead of opening.
        if (currentPosition >= videoList!!.size) {
            finish()
            return
        }

        adapter = VideoImageSlideAdapter(this, videoList!!)
        adapter.listener = this
        binding.viewPager.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(currentPosition, false)
        if (currentPosition == 0) {
            onPageSelected(currentPosition)
        }
    }

    /**
     * Each state sets fullscreen, status bar color, background and visibility of back bar, pager,
     * content and player; states 0 and 1 show the pager with the player hidden, states 2 and 3
     * show the player with the pager hidden.
     */
    fun updateUi() {
        LogUtils.logDebug("VideoPlayActivity", "state = " + playState)
        when (playState) {
            0 -> { //竖屏 横屏 控件都显示
                applyFullScreen(false, requestedOrientation)

                //设置顶部状态栏颜色
                window.setStatusBarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.base_bg_color_compat
                    )
                )

                binding.constraintLayout.setBackgroundColor(Color.parseColor("#272C35"))
                binding.backBarLayout.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBarLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.contentLayout.visibility = if (disableEdit) View.GONE else View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                binding.videoPlayView.visibility = View.GONE
            }

            1 -> { //横屏 全屏
                applyFullScreen(true, requestedOrientation)

                window.setStatusBarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.base_black_compat
                    )
                )

                binding.constraintLayout.setBackgroundColor(Color.BLACK)
                binding.backBarLayout.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBarLayout.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                binding.videoPlayView.visibility = View.GONE
            }

            2 -> { //横向或者竖屏 显示返回键 其他ui隐藏
                applyFullScreen(false, requestedOrientation)

                //设置顶部状态栏颜色
                window.setStatusBarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.base_black_compat
                    )
                )

                binding.constraintLayout.setBackgroundColor(Color.BLACK)
                binding.backBarLayout.setBackgroundResource(R.drawable.play_bar_and_control_bg)
                binding.backBarLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
            }

            3 -> { //横屏或者竖屏 除了播放控件 其他ui隐藏
                applyFullScreen(true, requestedOrientation)
                //设置顶部状态栏颜色
                window.setStatusBarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.base_black_compat
                    )
                )

                binding.constraintLayout.setBackgroundColor(Color.BLACK)
                binding.backBarLayout.setBackgroundResource(R.drawable.play_bar_and_control_bg)
                binding.backBarLayout.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
            }
        }
    }

    fun setOrientation(orientationMode: Int) {
        // Requests arriving between onStop and onStart are dropped, so no orientation is applied
        // to a stopped activity.
        if (!isActive.get()) {
            return
        }
        requestedOrientation = orientationMode
        // Besides requesting the orientation, this shifts the player's margins, hides the status
        // bar and navigation spacers outside portrait, sends a rotate event and toggles fullscreen
        // to match.
        binding.videoPlayView.applyOrientationMargins(orientationMode)
        //横向不显示状态栏
        binding.statusBarView.visibility =
            if (orientationMode == SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        binding.reversalNavigationBar.visibility =
            if (orientationMode == SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        StatisticsTracker.sendEvent("video_rotate", null)
        if (orientationMode == SCREEN_ORIENTATION_PORTRAIT) {
            CoroutineUtils.exitFullscreen(this)
        } else {
            CoroutineUtils.enterFullscreen(this)
        }
    }


}
