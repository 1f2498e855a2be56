/*
 * Wraps an ExoPlayer in a FrameLayout with overlay controls and touch gestures. The constructor
 * builds the player, registers a volume-change broadcast receiver, starts a 32 ms timer task and
 * wires the click, seek-bar and touch listeners. loadVideo then supplies the Window and the media.
 * Background touches go through onTouch. After 20 px of movement it settles on volume, brightness
 * or a previous/next swipe; on release with no mode it treats the touch as a single or double tap,
 * and a double tap seeks 10 s. The locked flag, gestureMode and seekSeconds carry state between
 * these paths, and VideoControlListener receives the resulting events.
 */
package com.obdator.libpreview.player.views

import app.util.file.CoroutineUtils

import android.animation.ObjectAnimator
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.action.StatisticsTracker
import app.player.core.action.volume.HideSeekTask
import player.volume.PlayProgressTask
import app.player.core.action.volume.SingleTapTask
import app.player.core.action.volume.ViewClickListener
import player.volume.VolumeReceiver
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.PlayerViewVideoPlayBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimeZone
import kotlin.math.abs

/**
 * 播放界面
 */
class VideoPlayView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), Player.EventListener, SeekBar.OnSeekBarChangeListener,
    View.OnTouchListener {

    /**
     * DEFAULT_VALUE is used as the minimum music-stream volume below API 28, where
     * AudioManager.getStreamMinVolume is unavailable.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callbacks to the host. Every call in this class goes through the nullable listener, so
     * events are dropped until setListener is called. onPause carries the player position in
     * milliseconds at the moment of pausing. onLock fires on every setLocked call, even when the
     * state does not change.
     */
    interface VideoControlListener {
        fun onPause(position: Long)
        fun onPrevious()
        fun onNext()
        fun onRotate()
        fun onLock(isLock: Boolean)
        fun onPlayEnd()
        fun onHide()
        fun onShow()

    }

    private var listener: VideoControlListener? = null

    /**
     * Inflated with attachToRoot false and added as a child in init, so its root sits inside this
     * FrameLayout.
     */
    val viewBinding: PlayerViewVideoPlayBinding =
        PlayerViewVideoPlayBinding.inflate(LayoutInflater.from(context), this, false)

    val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * One player instance serves every video; loadVideo swaps its media item instead of building a
     * new player.
     */
    val player = SimpleExoPlayer.Builder(context).build()
    /**
     * A java.util.Timer runs its tasks on its own background thread, not the main thread.
     */
    val timer = Timer()
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * getStreamMinVolume exists only from API 28, hence the version check.
     */
    val minVolume =
        if (Build.VERSION.SDK_INT >= 28) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) else DEFAULT_VALUE
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    /**
     * Read once here. adjustVolume copies it into startVolume when a gesture begins, and the mute
     * button checks it for zero, so both work from whatever value this field holds.
     */
    var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Null until loadVideo stores the host's window. Until then the safe calls skip brightness
     * changes and the keep-screen-on flag.
     */
    var window: Window? = null

    /** Set by the hosting activity, which keeps here whether the video was playing. */
    var fullscreen = false

    /**
     * Registered in init for the volume-changed broadcast and given this view.
     */
    val receiver = VolumeReceiver(this)

    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(receiver, intentFilter)

        // With GMT+0, a millisecond count formatted by simpleDateFormat reads as elapsed time. For
        // example, 3,661,000 ms formats as 01:01:01 instead of being shifted by the local offset.
        var timeZone = TimeZone.getTimeZone("GMT+0")
        simpleDateFormat.timeZone = timeZone
        addView(viewBinding.root)

        player.addListener(this)
        // The screen is kept on through FLAG_KEEP_SCREEN_ON instead, added in play and cleared in
        // pause.
        player.setWakeMode(C.WAKE_MODE_NONE)
        // The true argument lets ExoPlayer manage audio focus for these media/movie attributes.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), true
        )
        viewBinding.playerPlayer.player = player
        // The overlay starts hidden; a tap on the background or root shows it.
        hideControls()

        // Fixed-rate scheduling tries to hold a 32 ms cadence from the first run, catching up if a
        // run is delayed.
        timer.scheduleAtFixedRate(
            PlayProgressTask(this),
            0,
            32
        )  //计时器 每隔32毫秒执行一次

        // The volume bar's range matches the stream's upper bound. The brightness bar uses 0 to
        // 100 because adjustBrightness maps screenBrightness 0..1 onto it by multiplying by 100.
        viewBinding.playerSeekSound.max = maxVolume
        viewBinding.playerSeekLight.max = 100

        // 监听器
        viewBinding.root.setOnClickListener(ViewClickListener(this))
        viewBinding.playerBg.setOnClickListener(ViewClickListener(this))  //背景
        viewBinding.playerIvPlay.setOnClickListener(ViewClickListener(this))  //播放
        viewBinding.playerIvPrevious.setOnClickListener(ViewClickListener(this))  //上一个
        viewBinding.playerIvNext.setOnClickListener(ViewClickListener(this))  //下一个
        viewBinding.playerIvMute.setOnClickListener(ViewClickListener(this))  //静音
        viewBinding.playerIvRotate.setOnClickListener(ViewClickListener(this))  //旋转
        viewBinding.playerIvLock.setOnClickListener(ViewClickListener(this))//屏幕锁定
        viewBinding.playerSeekPlay.setOnSeekBarChangeListener(this)
        // Gestures are read only from playerBg; the root and the buttons get clicks only.
        viewBinding.playerBg.setOnTouchListener(this)
    }

    /**
     * Serves both as the double-tap window and as the delay before hideSeekRunnable runs. A double
     * tap raises it to 1000 ms and nothing in this class lowers it again, so later taps within a
     * second also count as double taps.
     */
    var doubleTapDelay: Long = 200              //双击的间隔
    var lastTapTime: Long = 0                   //上次点击的时间
    var startVolume: Int = 0                    //手指按下的音量
    var lastTouchY: Float = 0F                  //上次触摸的Y轴
    var touchDownX: Float = 0F                  //按下的X轴
    var touchDownY: Float = 0F                  //按下的Y轴
    /**
     * Set in onSizeChanged. It is 0 before the first layout, so every touch then counts as the
     * right half.
     */
    var halfWidth: Int = 0                      //控件宽度的一半
    private var locked: Boolean = false         //手势是否锁定
    var gestureMode: Int = 0                    //手势模式 1:音量，2:亮度，3切换上一个下一个, 0还未确定
    /**
     * Posted after a release judged a single tap, and removed if a second tap arrives within
     * doubleTapDelay.
     */
    val singleTapRunnable: Runnable = SingleTapTask(this)
    /**
     * seekWithOverlay removes and reposts it on each seek, so it runs only once taps stop for
     * doubleTapDelay.
     */
    val hideSeekRunnable: Runnable = HideSeekTask(this)
    /**
     * Total shown on the seek overlay. Forward taps add 10, and backward taps away from position 0
     * subtract 10.
     */
    var seekSeconds = 0
    /**
     * Guards the background fade so it starts once rather than on every tap.
     */
    var seekOverlayShown = false
    var fadeAnimator: ObjectAnimator? = null


    /**
     * 快进-后退叠加
     *
     * @param seek 跳转位置
     * @param isForward 快进还是后退
     */
    fun seekWithOverlay(seek: Long, isForward: Boolean) {
        removeCallbacks(hideSeekRunnable)
        // A change of direction discards the opposite total, so a forward tap after backward taps
        // shows 10s, not a sum across directions.
        if (isForward) {
            //左侧倒退 右侧快进
            if (seekSeconds < 0) {
                seekSeconds = 0
            }
        } else {
            if (seekSeconds > 0) {
                seekSeconds = 0
            }
        }

        // Example: two right-side double taps from 5000 ms in a 60 s video give seek 15000 then
        // 25000. seekSeconds becomes 10 then 20, shown as 10s and 20s.
        if (isForward) {
            //视频结束无法快进
            if (seek != player.duration) {
                seekSeconds += 10
            }
            viewBinding.tvFastForward.visibility = VISIBLE
            viewBinding.lottieFastForward.visibility = VISIBLE
            viewBinding.tvFastBackward.visibility = GONE
            viewBinding.lottieFastBackward.visibility = GONE
            viewBinding.tvFastForward.text = seekSeconds.toString() + "s"
        } else {
            // Backward taps make the total negative and the label shows its magnitude; for
            // example, -20 displays as 20s.
            if (seek != 0L) {
                seekSeconds -= 10
            } else {
                seekSeconds = 10
            }

            viewBinding.tvFastForward.visibility = GONE
            viewBinding.lottieFastForward.visibility = GONE
            viewBinding.tvFastBackward.visibility = VISIBLE
            viewBinding.lottieFastBackward.visibility = VISIBLE
            viewBinding.tvFastBackward.text = abs(seekSeconds).toString() + "s"
        }

        // Fades playerBg from transparent to 0.3 alpha over 280 ms, cancelling any earlier
        // animator so two never run on the same property.
        if (!seekOverlayShown) {
            seekOverlayShown = true
            fadeAnimator?.cancel()
            fadeAnimator = ObjectAnimator.ofFloat(viewBinding.playerBg, "alpha", 0f, 0.3f).apply {
                duration = 280
            }
            fadeAnimator?.start()
        }
        // The seek runs on every tap; the overlay only reports it.
        player.seekTo(seek)

        postDelayed(hideSeekRunnable, doubleTapDelay)
    }

    /**
     * 隐藏所有的控制
     */
    fun hideControls() {
        // Hides the lock icon and the control group but leaves the volume and brightness panels
        // alone; play and onTouch handle those.
        viewBinding.playerIvLock.visibility = GONE
        viewBinding.playerControl.visibility = GONE
    }

    /**
     * 点击变化
     */
    internal fun handleClick(view: View) {
        /////背景和根布局  显示和锁定
        when (view.id) {
            // Taps on the background or root. While locked, only the lock icon toggles, so the
            // user can still reach unlock. Otherwise the whole overlay toggles and the listener
            // hears onHide or onShow.
            R.id.player_bg, R.id.rootView -> {
                if (locked) {
                    if (viewBinding.playerIvLock.visibility == VISIBLE) {
                        viewBinding.playerIvLock.visibility = GONE
                    } else {
                        viewBinding.playerIvLock.visibility = VISIBLE
                    }
                } else {
                    if (viewBinding.playerControl.visibility == VISIBLE) {
                        hideControls()
                        listener?.onHide()
                    } else {
                        viewBinding.playerIvLock.visibility = VISIBLE
                        viewBinding.playerControl.visibility = VISIBLE
                        listener?.onShow()
                    }

                }
            }
            ///////播放和暂停
            R.id.player_iv_play -> {
                // Reads the player's actual state rather than the icon, so the button does the
                // opposite of what is happening; play(false) keeps the controls visible.
                if (player.isPlaying) {
                    StatisticsTracker.sendEvent("video_pause", null)
                    pause()
                } else {
                    StatisticsTracker.trackPlayEvent()
                    play(false)
                }
            }
            ///上一个
            R.id.player_iv_previous -> {
                StatisticsTracker.sendEvent(
                    "video_previous",
                    linkedMapOf("type" to "button")
                )
                listener?.onPrevious()
            }
            //// 下一个
            R.id.player_iv_next -> {
                StatisticsTracker.sendEvent(
                    "video_next",
                    linkedMapOf("type" to "button")
                )
                listener?.onNext()
            }
            ///静音按钮
            R.id.player_iv_mute -> {
                // Mute works on the player's own volume (0 or 1), not the device stream. Unmuting
                // when the cached stream volume is 0 also raises the stream to half its range so
                // sound is heard. For example, (15 - 0) / 2 = 7 with integer division.
                if (player.volume > 0) {
                    player.volume = 0F
                    viewBinding.playerIvMute.setImageResource(R.drawable.player_ic_play_volume_close)
                } else {
                    if (currentVolume == 0) {
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            (maxVolume - minVolume) / 2,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                        );
                    }
                    player.volume = 1F
                    viewBinding.playerIvMute.setImageResource(R.drawable.player_ic_play_volume_open)
                }
            }
            //// 旋转按钮
            R.id.player_iv_rotate -> {
                listener?.onRotate()
            }
            //// 锁定解锁 按钮
            R.id.player_iv_lock -> {
                // setLocked runs before the event is sent, so the recorded type reflects the new
                // state. Locking then hides the overlay, and unlocking brings it back.
                setLocked(!locked)
                StatisticsTracker.sendEvent(
                    "video_lock",
                    linkedMapOf("type" to if (this.locked) "lock" else "unlock")
                )
                if (locked) {
                    hideControls()
                    listener?.onHide()
                } else {
                    viewBinding.playerIvLock.visibility = VISIBLE
                    viewBinding.playerControl.visibility = VISIBLE
                    listener?.onShow()
                }
            }
        }
    }

    /**
     * 设置是否锁定 并且改变锁定按钮
     */
    fun setLocked(locked: Boolean) {
        // Stores the flag that onTouch and handleClick consult, swaps the icon and notifies the
        // listener on every call.
        this.locked = locked
        if (locked) {
            viewBinding.playerIvLock.setImageResource(R.drawable.player_ic_lock)
        } else {
            viewBinding.playerIvLock.setImageResource(R.drawable.player_ic_unlock)
        }
        listener?.onLock(this.locked)
    }

    /**
     * 不同方向，调整进度条和按钮的边距
     */
    fun applyOrientationMargins(orientation: Int) {
        // Portrait uses a higher seek bar with tighter margins (bottom 50, sides 10, buttons 21
        // and 24); any other orientation uses 30, 34, 72 and 48. Every value passes through
        // CoroutineUtils.dp and is truncated to Int.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            (viewBinding.playerSeekPlay.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = CoroutineUtils.dp(50F).toInt()
                leftMargin = CoroutineUtils.dp(10F).toInt()
                rightMargin = CoroutineUtils.dp(10F).toInt()
                // Reassigning layoutParams makes the view request a layout with the changed
                // margins; editing the object alone would not.
                viewBinding.playerSeekPlay.layoutParams = this
            }
            (viewBinding.playerIvNext.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = CoroutineUtils.dp(21F).toInt()
                viewBinding.playerIvNext.layoutParams = this
            }
            (viewBinding.playerIvPrevious.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = CoroutineUtils.dp(21F).toInt()
                viewBinding.playerIvPrevious.layoutParams = this
            }
            (viewBinding.playerIvMute.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = CoroutineUtils.dp(24F).toInt()
                viewBinding.playerIvMute.layoutParams = this
            }
            (viewBinding.playerIvRotate.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = CoroutineUtils.dp(24F).toInt()
                viewBinding.playerIvRotate.layoutParams = this
            }
        } else {
            (viewBinding.playerSeekPlay.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = CoroutineUtils.dp(30F).toInt()
                leftMargin = CoroutineUtils.dp(34F).toInt()
                rightMargin = CoroutineUtils.dp(34F).toInt()
                viewBinding.playerSeekPlay.layoutParams = this
            }
            (viewBinding.playerIvNext.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = CoroutineUtils.dp(72F).toInt()
                viewBinding.playerIvNext.layoutParams = this
            }
            (viewBinding.playerIvPrevious.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = CoroutineUtils.dp(72F).toInt()
                viewBinding.playerIvPrevious.layoutParams = this
            }
            (viewBinding.playerIvMute.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = CoroutineUtils.dp(48F).toInt()
                viewBinding.playerIvMute.layoutParams = this
            }
            (viewBinding.playerIvRotate.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = CoroutineUtils.dp(48F).toInt()
                viewBinding.playerIvRotate.layoutParams = this
            }
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        // Also clears keep-screen-on so the device may sleep while paused, and reports the
        // position where playback stopped.
        player.pause()
        viewBinding.playerIvPlay.setImageResource(R.drawable.player_ic_play_play)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        listener?.onPause(player.currentPosition)
    }

    /**
     * 播放
     */
    fun play(hide: Boolean) {
        if (hide) {
            hideControls()
        }
        // The gesture panels are hidden on every play, whether or not hide is set.
        viewBinding.playerLlSeekSound.visibility = GONE
        viewBinding.playerLlSeekLight.visibility = GONE
        player.play()
        viewBinding.playerIvPlay.setImageResource(R.drawable.player_ic_play_pause)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun getCurrentVideoHeight(): Int {
        return player.videoSize.height
    }

    fun getCurrentVideoWidth(): Int {
        return player.videoSize.width
    }

    //滑动亮度
    fun adjustBrightness(event: MotionEvent) {
        // Only the first move of a gesture, while gestureMode is still 0, sends the analytics
        // event. Setting mode 2 below makes later moves skip it.
        if (gestureMode == 0) {
            StatisticsTracker.sendEvent("video_brightness_adjust", null)
        }
        val height = height
        // Half the view height spans the full 0..1 range. Example: height 1000 gives ratio 0.002,
        // so a 50 px move upward (deltaY -50) raises brightness by 0.1.
        val ratio = 1.toDouble() / (height / 2.toDouble())
        gestureMode = 2
        // Measured from lastTouchY, which onTouch updates after each move, so each call applies
        // only the step since the previous event.
        val deltaY = event.rawY - lastTouchY
        window?.apply {
            val localAttributes = attributes
            // A negative brightness follows the system's; the first step starts from that level.
            val current = localAttributes.screenBrightness.takeIf { it >= 0f }
                ?: Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f
            localAttributes.screenBrightness =
                current - (deltaY * ratio).toFloat()
            // Clamping to 0..1 keeps screenBrightness off the negative follow-the-system value
            // once the gesture has started.
            if (localAttributes.screenBrightness > 1.0f) {
                localAttributes.screenBrightness = 1.0f
            }
            if (localAttributes.screenBrightness < 0.0f) {
                localAttributes.screenBrightness = 0.0f
            }
            // Assigning attributes back is what makes the window apply the new brightness.
            attributes = localAttributes
            //改变亮度

            viewBinding.playerSeekLight.setProgressAndThumb((attributes.screenBrightness * 100).toInt())
            viewBinding.playerLlSeekLight.visibility = VISIBLE
        }
    }

    //滑动音量
    fun adjustVolume(event: MotionEvent) {
        // On the first move, startVolume is captured from currentVolume, and the whole gesture is
        // measured from it.
        if (gestureMode == 0) {
            startVolume = currentVolume
            StatisticsTracker.sendEvent("video_volume_adjust", null)
        }
        val height = height
        // Half the view height spans minVolume to maxVolume. Example: range 0..15 and height 1000
        // give ratio 0.03. From startVolume 5, dragging up 200 px (deltaY -200) gives 5 + 6 = 11;
        // toInt truncates toward zero.
        val ratio = (maxVolume - minVolume).toDouble() / (height / 2.0)
        gestureMode = 1
        // Unlike brightness, this is measured from touchDownY, so the result is absolute for the
        // gesture rather than cumulative.
        val deltaY = event.rawY - touchDownY
        val progress = startVolume - (deltaY * ratio).toInt()
        // Clamped to the stream's range before it reaches the bar or AudioManager.
        val result = when {
            progress <= minVolume -> {
                minVolume
            }
            progress > maxVolume -> {
                maxVolume
            }
            else -> {
                progress
            }
        }
        viewBinding.playerSeekSound.setProgressAndThumb(result)
        viewBinding.playerLlSeekSound.visibility = VISIBLE
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            result,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        )

    }

    fun loadVideo(
        window: Window,
        media: Uri,
        previous: Boolean,
        next: Boolean,
        seek: Long
    ) {
        // The window is stored first so the pause below can clear keep-screen-on. readyToPlay
        // stays false until onPlaybackStateChanged sees STATE_READY.
        this.window = window
        readyToPlay = false
        // This first pause stops the previous item and reports its position through onPause before
        // the media is replaced. The second pause, after prepare and seek, leaves the new item
        // stopped at seek ms.
        pause()
        // Each new video starts unlocked. The buttons' enabled state, which the swipe gesture also
        // checks, reflects whether a previous or next item exists.
        setLocked(false)
        viewBinding.playerIvPrevious.isEnabled = previous
        viewBinding.playerIvNext.isEnabled = next
        val mediaItem = MediaItem.fromUri(media)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.seekTo(seek)
        pause()
    }

    var isTimeline = false
    /**
     * Chooses how onProgressChanged turns seek-bar progress into a position.
     */
    var seekInMillis = false

    /**
     * 播放器 状态改变
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                readyToPlay = true
            }
            Player.STATE_BUFFERING -> {
            }
            // At the end the player is paused and rewound to 0, the lock is released and the
            // overlay hidden before the host hears onPlayEnd.
            Player.STATE_ENDED -> {
                pause()
                player.seekTo(0)
                setLocked(false)
                hideControls()
                listener?.onPlayEnd()
            }
            Player.STATE_IDLE -> {
            }
        }

    }

    /**
     * Errors are only printed; no field of this view changes.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        error.printStackTrace()
    }


    /**
     * Only user drags seek, so progress set from code does not feed back into the player. With
     * seekInMillis true, progress is multiplied by 1000, so 42 seeks to 42000 ms; otherwise it is
     * used as milliseconds directly.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (seekInMillis) {
                player.seekTo((progress * 1000).toLong())
            } else {
                player.seekTo(progress.toLong())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Set false by loadVideo and true on STATE_READY.
     */
    var readyToPlay = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // halfWidth splits touches into left and right in onTouch, and half of it is the swipe
        // threshold.
        halfWidth = measuredWidth / 2
    }

    fun setListener(listener: VideoControlListener) {
        this.listener = listener
    }

    /**
     * Returning false while locked leaves the event unconsumed, so playerBg's own touch handling
     * and its click listener still run.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (locked) {
            return false
        }
        event?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new press clears the mode, and the following moves decide it.
                    gestureMode = 0
                    touchDownX = rawX//按下的x
                    touchDownY = rawY//按下的y
                    lastTouchY = rawY//最后一次触摸y点
                }
                // Vertical movement is tested first, so a drag past 20 px vertically becomes
                // volume (right half) or brightness (left half) even if it is also horizontal.
                // Only a drag past 20 px horizontally but not vertically enters swipe mode 3 and
                // moves the video with the finger.
                MotionEvent.ACTION_MOVE -> when (gestureMode) {
                    0 -> {
                        //没有模式，识别模式
                        if (abs(rawY - touchDownY) > 20 && rawX >= halfWidth) {
                            adjustVolume(this)
                        } else if (abs(rawY - touchDownY) > 20 && rawX < halfWidth) {
                            adjustBrightness(this)
                        } else if (abs(rawX - touchDownX) > 20) {
                            gestureMode = 3
                            val deltaX = rawX - touchDownX

                            viewBinding.playerPlayer.translationX  = deltaX
                        }
                        // lastTouchY is refreshed on every move so brightness steps stay
                        // incremental.
                        lastTouchY = rawY;
                    }
                    1 -> {
                        adjustVolume(this)
                        lastTouchY = rawY;
                    }
                    2 -> {
                        adjustBrightness(this)
                        lastTouchY = rawY;
                    }
                    3 -> {
                        // 切换上一个下一个
                        gestureMode = 3
                        val deltaX = rawX - touchDownX
                        viewBinding.playerPlayer.translationX = deltaX
                        lastTouchY = rawY;
                    }
                    else -> {
                        lastTouchY = rawY;
                    }
                }

                else -> {

                    // Any action other than down or move, such as up or cancel, ends the gesture
                    // here.
                    when (gestureMode) {
                        //没有模式
                        0 -> {
                            val currentTime = System.currentTimeMillis()
                            // Example with doubleTapDelay 200: releases at 1000 ms and 1150 ms are
                            // 150 ms apart, so the second one cancels the pending single tap and
                            // seeks.
                            if (currentTime - lastTapTime > doubleTapDelay) {
                                //单击
                                postDelayed(singleTapRunnable, doubleTapDelay)
                            } else {
                                //双击
                                doubleTapDelay = 1000L
                                removeCallbacks(singleTapRunnable)

                                val duration = player.duration
                                val currentPosition = player.currentPosition

                                // The right half seeks forward 10 s and the left half back 10 s,
                                // clamped to 0 and the duration; for example, at 8000 ms a left
                                // double tap seeks to 0.
                                if (rawX >= halfWidth) {
                                    if (currentPosition + 10000 < duration) {
                                        seekWithOverlay(currentPosition + 10000, true)
                                    } else {
                                        seekWithOverlay(duration, true)
                                    }
                                } else {
                                    if (currentPosition - 10000 > 0) {
                                        seekWithOverlay(currentPosition - 10000, false)
                                    } else {
                                        seekWithOverlay(0, false)
                                    }
                                }
                            }
                            // Recorded on each release in mode 0, single or double, so a third
                            // quick tap also counts as a double tap.
                            lastTapTime = currentTime
                        }
                        //滑动切换上一个下一个
                        3 -> {
                            val deltaX = rawX - touchDownX
                            when {
                                // The swipe must exceed a quarter of the view width (halfWidth / 2
                                // in integer division, e.g. 270 px for a width of 1080), and the
                                // target button must be enabled. A rightward swipe means previous,
                                // a leftward one next.
                                deltaX > halfWidth / 2 && viewBinding.playerIvPrevious.isEnabled -> {
                                    listener?.onPrevious()
                                    StatisticsTracker.sendEvent(
                                        "video_previous",
                                        linkedMapOf("type" to "gesture")
                                    )
                                }
                                deltaX < -halfWidth / 2 && viewBinding.playerIvNext.isEnabled -> {
                                    listener?.onNext()
                                    StatisticsTracker.sendEvent(
                                        "video_next",
                                        linkedMapOf("type" to "gesture")
                                    )
                                }
                            }

                            // Whether or not the item switched, the video slides back to its
                            // resting position over 200 ms.
                            ObjectAnimator.ofFloat(viewBinding.playerPlayer, "translationX", 0f).apply{
                                duration = 200
                                interpolator = AccelerateInterpolator()
                                start()
                            }
                        }
                    }
                    //恢复正常
                    viewBinding.playerLlSeekSound.visibility = GONE
                    viewBinding.playerLlSeekLight.visibility = GONE
                }

            }
        }
        // Every event is consumed while unlocked, so playerBg's own click handling does not run
        // for these touches; taps are detected here instead.
        return true
    }
}
