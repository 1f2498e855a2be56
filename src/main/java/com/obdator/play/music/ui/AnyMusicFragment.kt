/*
 * Runs the music home screen: a tab pager of song lists and folders, a MotionLayout player panel
 * that slides between a collapsed and an expanded state, and child pages stacked into two
 * containers. Player state comes in from PlayerController through mMusicPlayListener, whose
 * callbacks each hand off to an update method that writes into the binding. User input goes out
 * through one onClick into PlayerController calls, dialogs or page openings. isShowPlaying,
 * isUserScroll and the child fragment count are shared by the back-press, page-opening and pager
 * callbacks to decide whether to collapse the player, restore the bottom bar or start playback.
 */
package com.obdator.play.music.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import coil.load
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import com.obdator.libbase.base.BaseFragment
import app.music.ui.action.AddFavoritesJob
import app.music.ui.action.removeFavoriteAction
import com.obdator.play.R
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.libpreview.dialog.RenameDialog
import com.obdator.play.databinding.FragmentAnyMusicBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.AlbumAdapter
import com.obdator.play.music.ui.adapter.HomePageAdapter
import com.obdator.play.music.ui.dialog.MusicMoreDialog
import com.obdator.play.music.ui.equalizer.EqFragment
import com.obdator.play.music.ui.favorites.FavoritesFragment
import com.obdator.play.music.ui.folder.FolderFragment
import com.obdator.play.music.ui.history.PlayHistoryFragment
import com.obdator.play.music.ui.playlit.SongSheetFragment
import com.obdator.play.utils.StartIntentSenderRequestForResult
import com.google.android.material.tabs.TabLayoutMediator
import app.util.file.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import app.permission.requestPermissionFromFragment
import app.splash.BottomBarController
import app.playlist.model.HomeTab
import app.player.EmptyPlaybackListener
import app.player.PlayerController
import app.music.ui.action.AlbumArtLoadListener
import app.music.ui.action.LoadingVisibilityToggle
import app.music.ui.action.MusicUpdateEnqueuer
import app.music.ui.action.PlayerNavigator
import app.music.ui.action.SetRingtoneAction
import app.music.ui.action.SwipeTouchListener
import app.music.ui.dialog.AddPlaylistDialog
import app.music.ui.dialog.PlaylistDialog
import app.music.ui.dialog.SleepTimerDialog
import app.permission.ui.PickerResultCallback
import app.permission.ui.ScopedFileOps
import app.ui.dialog.MessageDialog

/**
 * Child pages and dialogs call back through the PlayerNavigator overrides (openChildPage,
 * openOverPlayPage, openPlayingPage, showAddPlaylistDialog, showItemMoreDialog, popToFragment).
 * Every view wired in initViews and initPlayControlViews shares the single onClick below.
 */
class AnyMusicFragment : AnyPlayBackPressDispatcherFragment<FragmentAnyMusicBinding>(), PlayerNavigator,
    View.OnClickListener {

    // 当前选中的计时器时间
    private var selectSleepTimerIndex = 0

    /**
     * Set to the shown music's albumId in updatePlayingUI, and reset to null when nothing is
     * playing.
     */
    private var playingAlbumId: Long? = null
    //是否是用户滑动的ViewPager
    private var isUserScroll = false
    /**
     * Holds the direction of the last MotionLayout progress step, not the settled state. For
     * example, 0.4 → 0.5 sets it true and 0.5 → 0.45 sets it false. checkPlayingPageShow and
     * openPlayingPage read it to tell whether the player panel is open or opening.
     */
    private var isShowPlaying = false;

    /**
     * Assigned in onCreate and passed to ScopedFileOps for deletes and renames, so those results
     * return through PickerResultCallback. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editRequestLaunch: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>

    /**
     * Scoped to the activity through activityViewModels, so fragments in the same activity share
     * this instance. It backs the favorite lookups and the playlist dialogs.
     */
    private val mMusicViewModel: MusicViewModel by activityViewModels()

    /**
     * Flips the heart icon before the controller acts. onFavoriteChanged later sets the icon to
     * the reported state, which corrects it if the toggle ends differently. Returns without
     * toggling once the view is gone.
     */
    private fun changeFavorite() {
        // 收藏
        val binding = _binding ?: return
        val imgFavorite = binding.imageFive

        // 乐观 UI 更新
        imgFavorite.isActivated = !imgFavorite.isActivated
        // 切换收藏状态
        PlayerController.toggleFavorite()
    }


    /**
     * A single stored instance, so removeListener in onDestroyView matches the object added in
     * onViewCreated. Only onPositionChanged switches to Dispatchers.Main; the other callbacks
     * write to views on whatever thread calls them.
     */
    private val mMusicPlayListener = object : EmptyPlaybackListener() {
        override fun onPlaylistChanged(list: List<Music>?) {
            // 播放列表变化
            albumAdapter.setMusicList(list)
        }

        override fun onRepeatModeChanged(mode: Int) {
            //更新循环模式
            updateRepeatMode(mode)
        }

        // isPlaying is passed as the positionOnly argument. true keeps the controller's current
        // playback position on screen; false resets the shown position to 0.
        override fun onMusicChanged(music: Music?, index: Int, isPlaying: Boolean) {
            // 更新界面音乐数据
            updatePlayingUI(music, index, isPlaying)
        }

        override fun onPlayStateChanged(state: Int) {
            //   更新播放状态
            updatePlayingState(state)
        }

        override fun onPositionChanged(position: Int) {
            // Switches to Dispatchers.Main so the seek bar, progress indicator and time text are
            // written on the main thread.
            launch(Dispatchers.Main) {
                updatePlayingPosition(position)
            }
        }

        override fun onFavoriteChanged(isFavorite: Boolean) {
            // 收藏
            _binding?.imageFive?.isActivated = isFavorite
        }
    }

    /**
     * Returns true only when an entry was actually popped. It checks childFragmentManager's saved
     * state (the only manager passed in here) and reports false instead of popping after state is
     * saved. Any IllegalStateException from the pop also reports false, which is what ends the
     * loop in popToFragment.
     */
    private fun popBackStack(fm: FragmentManager): Boolean {
        return try {
            if (!childFragmentManager.isStateSaved) {
                return fm.popBackStackImmediate()
            } else false//如果 fragment manager 的状态被保存了，fm.popBackStackImmediate() 不会被调用。
        } catch (e: IllegalStateException) {
            e.printStackTrace();
            false
        }
    }

    /**
     * Built on first use, which needs an attached context and viewLifecycleOwner, so the first
     * access must come after view creation. LazyThreadSafetyMode.NONE skips locking, so access it
     * only from the main thread.
     */
    private val addPlaylistDialog by lazy(LazyThreadSafetyMode.NONE) {
        AddPlaylistDialog(
            requireContext(),
            lifecycleScope,
            mMusicViewModel,
            viewLifecycleOwner
        )
    }

    /**
     * Creating this dialog also forces creation of addPlaylistDialog.
     */
    private val playlistDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlaylistDialog(requireContext(), addPlaylistDialog)
    }

    /**
     * Backs the cover pager (viewPager). It receives the queue from onPlaylistChanged, and the
     * motion and pager callbacks toggle its useSmallCorners flag.
     */
    private val albumAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumAdapter()
    }

    /**
     * Looked up once through getParent and then cached. It may be null, so every bottom bar call
     * is null-safe and does nothing without a parent.
     */
    private val mainParentAction by lazy(LazyThreadSafetyMode.NONE) {
        getParent(BottomBarController::class.java)
    }

    /**
     * 只检测PlayingPage
     */
    override fun checkPlayingPageShow(): Boolean {
        // While the panel is open or opening, this starts the collapse and returns true so the
        // back press is consumed. After 200 ms it shows the bottom bar if the bar is hidden and no
        // counted child page is open. Otherwise it refreshes the bar. When the panel is closed it
        // returns false and changes nothing.
        return if (isShowPlaying) {
            val binding = _binding
            //动画还原
            binding?.motionRoot?.transitionToStart()

            if (mainParentAction?.isBottomBarVisible() != true && isTopLevel()) {
                binding?.root?.postDelayed({
                    mainParentAction?.showBottomBar()
                }, 200L)
            } else {
                //开启延迟任务
                binding?.root?.postDelayed({
                    mainParentAction?.refreshBottomBar()
                }, 200L)
            }
            // The return exits checkPlayingPageShow itself with true, rather than yielding a value
            // from the if branch.
            return true
        } else false
    }

    /**
     * Shows the bar and returns true only when the bar is hidden and exactly one counted child
     * page is present. Any other count, or a visible bar, returns false.
     */
    override fun checkBottomBarShow(): Boolean {
        if (mainParentAction?.isBottomBarVisible() != true && isTowLevel()) {
            mainParentAction?.showBottomBar()
            return true
        }
        return false
    }

    /**
     * Collapsing the player panel takes priority over the base class's back handling.
     */
    override fun onBackPressed(): Boolean {
        if (checkPlayingPageShow()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Pops one entry at a time until the top BaseFragment is an instance of the requested class.
     * It stops early when no top fragment remains or a pop fails, for example after state is
     * saved, so it cannot spin forever.
     */
    override fun popToFragment(fragment: Class<out Fragment>) {
        var topFragment = getTopFragment()
        if (fragment.isInstance(topFragment)) {
            return
        }
        while (topFragment != null && !fragment.isInstance(topFragment)) {
            if (!popBackStack(childFragmentManager)) break
            topFragment = getTopFragment()
        }
    }

    //判断当前栈的层级
    private fun isTopLevel(): Boolean {
        // Zero counted child pages means only this screen and its tab pages are present.
        val fragmentCount = getChildFragmentCount()
        return fragmentCount == 0
    }

    private fun isTowLevel(): Boolean {
        val fragmentCount = getChildFragmentCount()
        return fragmentCount == 1
    }

    private fun getChildFragmentCount(): Int {
        // Counts BaseFragment children but skips AllMusicFragment and FolderFragment instances.
        // For example, children [AllMusicFragment, FolderFragment, SongSheetFragment] give 1, and
        // non-BaseFragment children are never counted.
        val fragments = childFragmentManager.fragments
        var fragmentCount = 0
        fragments.forEach {
            if (it is BaseFragment<*> && it !is AllMusicFragment && it !is FolderFragment) {
                fragmentCount++;
            }
        }
        return fragmentCount;
    }

    /**
     * Walks backward from the last child fragment, skipping entries that are not BaseFragment. It
     * returns null for an empty list or when none qualifies. Unlike getChildFragmentCount, it does
     * not skip the tab fragments.
     */
    private fun getTopFragment(): Fragment? {
        val fragments = childFragmentManager.fragments
        if (fragments.size == 0) return null

        var top: Fragment = fragments[fragments.lastIndex];
        var top2 = fragments.lastIndex

        while (top !is BaseFragment<*>) {
            top2 -= 1
            if (top2 < 0) return null;
            top = fragments[top2];
        }
        return top
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAnyMusicBinding {
        return FragmentAnyMusicBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult has to be called before the fragment reaches STARTED, so this
        // registration stays in onCreate.
        editRequestLaunch =
            registerForActivityResult(StartIntentSenderRequestForResult(), PickerResultCallback(this))
    }

    /**
     * The listener is added only after initViews, so the first UI values come from the manual sync
     * at the end of initPlayControlViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding
        if (binding != null) {
            initViews(binding)
        }
        //请求权限
        requestPermission()
        // 注册播放回调
        PlayerController.addListener(mMusicPlayListener)
    }


    /**
     * On grant it runs MusicUpdateEnqueuer; on denial it runs LoadingVisibilityToggle. The
     * image_six click calls this again.
     */
    private fun requestPermission() {
        requestPermissionFromFragment(
            READ_EXTERNAL_STORAGE
        ) {
            onGranted(MusicUpdateEnqueuer(this@AnyMusicFragment))
            onDenied(LoadingVisibilityToggle(this@AnyMusicFragment))
        }
    }

    private fun initViews(binding: FragmentAnyMusicBinding) {
        binding.rightPanel.setOnClickListener(this)
        binding.leftPanel.setOnClickListener(this)
        binding.bottomPanel.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        initViewPager(binding)
        initPlayControlViews(binding)
    }

    /**
     * The same tabs list feeds both the adapter and the mediator, so titles match pages by index.
     * getOrNull leaves a tab untitled if the positions outrun the list.
     */
    private fun initViewPager(binding: FragmentAnyMusicBinding) {
        val tabs = listOf(
            HomeTab(getString(R.string.tab_all_songs), 1),
            HomeTab(getString(R.string.tab_folder), 2)
        )
        val adapter = HomePageAdapter(this, tabs)
        binding.secondViewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.secondViewPager) { tab, position ->
            tab.text = tabs.getOrNull(position)?.name
        }.attach()
    }

    /**
     * Each option runs its action and then dismisses; the lambda's dialog parameter shadows the
     * outer val. The detail page opens over the player in spacer_layout_two, and the song is
     * passed under the "music" argument key.
     */
    private fun showPlayPageMoreDialog(d: Music) {
        val dialog = MusicMoreDialog(requireContext())
        dialog.setSongInfo(
            d.getFileNameWithoutExtension(),
            d.artist ?: getString(R.string.unknown),
            d.albumId?.let(CoroutineUtils::getAlbumArtUri),
            R.drawable.vic_music_album
        )
        dialog.addOption(
            R.drawable.vector_music_info,
            R.string.music_detail
        ) { dialog, _, _ ->
            openOverPlayPage(MusicInfoFragment().also {
                it.arguments = bundleOf("music" to d)
            })
            dialog.dismiss()
        }
        dialog.addOption(
            R.drawable.ic_ringtone,
            R.string.set_ringtone
        ) { dialog, _, _ ->
            setRingtone(d)
            dialog.dismiss()
        }
        dialog.addOption(
            R.drawable.vic_music_timer,
            R.string.timing_exit
        ) { dialog, _, _ ->
            showSetSleepTimerDialog()
            dialog.dismiss()
        }
        dialog.addOption(
            R.drawable.vector_music_delete,
            R.string.delete
        ) { dialog, _, _ ->
            showDeleteDialog(d)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Deletion goes through ScopedFileOps with editRequestLaunch, so any system confirmation
     * returns through PickerResultCallback. On success the song is removed from the queue by
     * equality, the queue is pushed back, and playback skips ahead if the deleted song was the
     * current one. A failed delete changes nothing.
     */
    private fun showDeleteDialog(d: Music) {
        MessageDialog(requireContext()).also {
            it.titleResId = R.string.delete_dialog_title
            it.buttonResId = R.string.delete
            it.messageResId = R.string.are_you_want_delete
            it.buttonClickListener = View.OnClickListener { view ->
                val uri = CoroutineUtils.getContentUri(d.id)
                ScopedFileOps.deleteFile(it.context, uri, editRequestLaunch) { isSuccess ->
                    if (isSuccess) {
                        //播放列表中删除
                        CoroutineUtils.showToast(R.string.delete_success)
                        PlayerController.run {
                            val currentQueue = getQueue()
                            (currentQueue as ArrayList<Music>).remove(d)
                            updateQueue(currentQueue)

                            if (d == getCurrentMusic()) {
                                playNext()
                            }
                        }
                    }
                }
            }
        }.show()
    }

    /**
     * 显示计时器对话框
     */
    private fun showSetSleepTimerDialog() {
        // The dialog opens with the last chosen index preselected. The callback stores the new
        // index so the next dialog preselects it, and passes the chosen time to the controller.
        val dialog = SleepTimerDialog(
            requireContext(),
            selectSleepTimerIndex
        ) { index, time ->
            selectSleepTimerIndex = index
            PlayerController.setSleepTimer(time)
        }
        dialog.show()
    }

    private fun setRingtone(d: Music) {
        // Only the grant branch is set, so a denial leaves the ringtone unchanged with no feedback
        // here.
        requestPermissionFromFragment("com.obdator.play.permission.WRITE_SETTINGS") {
            onGranted(SetRingtoneAction(this@AnyMusicFragment, d))
        }
    }

    /**
     * 初始化播放控制相关 View
     */
    private fun initPlayControlViews(binding: FragmentAnyMusicBinding) {
        binding.let {
            // All these views route to onClick, which dispatches on view id.
            it.imageEight.setOnClickListener(this)
            it.imageSeven.setOnClickListener(this)
            it.imageTen.setOnClickListener(this)
            it.imageFive.setOnClickListener(this)
            it.imageFour.setOnClickListener(this)
            it.imageOne.setOnClickListener(this)
            it.imageSix.setOnClickListener(this)
            it.imageNine.setOnClickListener(this)
            it.imageTwelve.setOnClickListener(this)
            it.imageEleven.setOnClickListener(this)
            it.spacerViewFour.setOnClickListener(this)
            it.imageThree.setOnClickListener(this)
            // The spacerViewFour takes both a click listener and a swipe touch listener.
            it.spacerViewFour.setOnTouchListener(SwipeTouchListener(requireContext()))

            //播放 View，手势滑动
            it.motionRoot.addTransitionListener(object : MotionLayout.TransitionListener {
                // The previous transition progress, compared with each new value to set
                // isShowPlaying from the direction of movement.
                var lastProgress = 0.0f

                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
                ) {

                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                    // For example, progress 0.30 after 0.25 gives true (opening), and 0.20 after
                    // 0.25 gives false (closing).
                    isShowPlaying = progress - lastProgress > 0.0f;
                    lastProgress = progress;
                }

                // In the end state the current song's page switches to small corners; in the start
                // state it switches back. The index comes from indexOf, which is -1 when the
                // current song is not in the queue.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    when (currentId) {
                        R.id.end -> {
                            albumAdapter.let { adapter ->
                                val index = PlayerController.getQueue()
                                    .indexOf(PlayerController.getCurrentMusic())
                                adapter.useSmallCorners = true;
                                adapter.notifyItemChanged(index);
                            };
                        }
                        R.id.start -> {
                            albumAdapter.let { adapter ->
                                val index = PlayerController.getQueue()
                                    .indexOf(PlayerController.getCurrentMusic())
                                adapter.useSmallCorners = false;
                                adapter.notifyItemChanged(index);
                            };
                        }
                    }
                    // 控制 ViewPager 的滑动功能
                    _binding?.viewPager?.isUserInputEnabled =
                        currentId == R.id.end
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
                ) {

                }
            })
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Holds the last value set by the user's drag. onStopTrackingTouch seeks to this
                // value, not to the seek bar's current progress.
                var lastProgress: Int = 0

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        lastProgress = progress;
                    }
                    // Runs for programmatic changes too. Here formatDuration gets true as its
                    // third argument, while updatePlayingPosition passes false.
                    _binding?.textNine?.text =
                        CoroutineUtils.formatDuration(progress.toLong(), false, true)

                }

                // Makes sure the service runs, then sends it an intent built from
                // "PAUSE_TIME_CALLBACK" when the drag begins.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    PlayerController.let {
                        it.ensureServiceRunning()
                        it.context.startService(
                            it.createServiceIntent("PAUSE_TIME_CALLBACK")
                        )
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    PlayerController.let {
                        it.seekTo(lastProgress);
                    }
                }

            })
            it.viewPager.adapter = albumAdapter
            //默认禁止用户滑动
            it.viewPager.isUserInputEnabled = false;
            // Leaves a 20 dp gap between cover pages.
            it.viewPager.setPageTransformer(MarginPageTransformer(CoroutineUtils.dp(20)));
            // isUserScroll is true from DRAGGING until IDLE, so onPageSelected starts playback
            // only for drags. Programmatic setCurrentItem calls from updatePlayingUI leave
            // playback alone.
            it.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserScroll = true;//直接滑动的话为true
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        isUserScroll = false
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position);
                    // Plays the queue entry at the selected page position; a position past the
                    // queue end plays nothing. The flag is cleared after every selection.
                    if (isUserScroll) {
                        PlayerController.let {
                            // 播放歌曲
                            it.getQueue().getOrNull(position)
                                ?.let { music -> it.playMusic(music) }
                            albumAdapter.useSmallCorners = true;
                            albumAdapter.notifyItemChanged(position);
                        }
                    }
                    isUserScroll = false
                }
            })
            // 手动更新控制
            PlayerController.let {
                // 更新当前进度信息
                updatePlayingPosition(PlayerController.playbackPosition)
                // 更新循环模式
                updateRepeatMode(it.getStoredPlayMode())
                // 更新音乐信息
                updatePlayingUI(
                    it.getCurrentMusic(),
                    PlayerController.queueLiveData.value
                        ?.let { list -> list.indexOf(it.getCurrentMusic()) }
                        ?: -1,
                    false
                )
                // Passes playMode to updatePlayingState, which treats only 2 as not playing.
                updatePlayingState(PlayerController.playMode)
            }
        }
    }

    /**
     * 更新播放 UI 信息
     * @param music 音乐信息
     * @param index 音乐索引
     * @param positionOnly 为 true 时显示当前播放进度，否则进度从 0 开始
     */
    private fun updatePlayingUI(music: Music?, index: Int, positionOnly: Boolean) {
        // Does nothing once the binding is gone. One blur instance serves both the image request
        // and AlbumArtLoadListener. Title and artist go to two sets of views: textSeven/textSix
        // and textEight/textOne.
        val binding = _binding ?: return
        val blur = BlurTransformation(requireContext(), 24F, 10F);
        if (music != null) {
            binding.run {
                textSeven.text = music.getFileNameWithoutExtension()
                textSix.text = music.artist
                // Both maxima take the duration truncated to Int, so the seek bar and indicator
                // share one range with updatePlayingPosition.
                progressIndicator.max = music.duration.toInt()
                seekBar.max = music.duration.toInt()
                // Skips the jump while the user drags, so the pager is not pulled away. The jump
                // has no animation (smoothScroll false).
                if (!isUserScroll) {
                    viewPager.setCurrentItem(index, false)
                }
                val builder: ImageRequest.Builder.() -> Unit = {
                    transformations(blur)
                    listener(AlbumArtLoadListener(binding, blur))
                }
                // Without an album id, the placeholder drawable loads through the same builder, so
                // it is blurred as well.
                val uri = music.albumId?.let { a -> CoroutineUtils.getAlbumArtUri(a) }
                if (uri != null) {
                    imageFifteen.load(uri, builder = builder)
                } else {
                    imageFifteen.load(R.drawable.vic_music_album, builder = builder)
                }
                textEight.text = music.getFileNameWithoutExtension()
                textOne.text = music.artist
                textFive.text = CoroutineUtils.formatDuration(music.duration, false, false)
                textNine.text = CoroutineUtils.formatDuration(0L, false, false)
                // The favorite lookup runs in a coroutine, so the heart icon updates after the
                // rest of the UI.
                launch {
                    binding.imageFive.isActivated = mMusicViewModel.checkMusicExists(music)
                }

                if (positionOnly) {
                    updatePlayingPosition(PlayerController.playbackPosition)
                } else {
                    updatePlayingPosition(0)
                }
                playingAlbumId = music.albumId
            }
        } else {
            // With no music, the cover pager is emptied, the seek bar max drops to 0, and every
            // time text reads as zero.
            binding.imageEight.isActivated = false
            binding.textSeven.setText(R.string.player_no_music_playing)
            binding.textSix.text = ""
            binding.progressIndicator.max = 100
            binding.seekBar.max = 0
            albumAdapter.setMusicList(null)
            binding.imageFifteen.load(R.drawable.vic_music_album) {
                transformations(blur)
            }
            binding.textEight.setText(R.string.player_no_music_playing)
            binding.textOne.text = ""

            binding.textFive.text = CoroutineUtils.formatDuration(0L, false, false)
            binding.textNine.text =
                CoroutineUtils.formatDuration(0L, false, false)
            binding.imageFive.isActivated = false
            // 更新播放进度信息
            updatePlayingPosition(0)
            playingAlbumId = null
        }
    }


    /**
     * 更新播放进度信息
     * @param position 当前进度信息
     */
    fun updatePlayingPosition(position: Int) {
        // Sets the progress indicator and the seek bar to the same value. When the seek bar value
        // changes, its listener rewrites textNine first, and the next line overwrites it with this
        // method's format.
        _binding?.let {
            it.progressIndicator.progress = position;
            it.seekBar.progress = position;
            it.textNine.text = CoroutineUtils.formatDuration(position.toLong(), false, false)
        }

    }

    private fun updatePlayingState(state: Int) {
        // Only state 2 counts as paused. For example, states 0, 1 and 3 all show the play button
        // as activated.
        val isPlaying = state != 2;
        _binding?.imageEight?.isActivated = isPlaying
    }

    /**
     * 更新循环模式
     * @param mode 循环模式
     */
    private fun updateRepeatMode(mode: Int) {
        // Called from onRepeatModeChanged and once at setup with getStoredPlayMode.
        _binding?.let {
            // The play queue's icons: 1 repeats the song, 2 shuffles, and any other mode repeats
            // the whole queue (MediaPlayerHolder.onCompletion).
            it.imageNine?.setImageResource(
                when (mode) {
                    1 -> R.drawable.ic_playlist_repeat_this
                    2 -> R.drawable.ic_playlist_shuffle
                    else -> R.drawable.ic_playlist_repeat_all
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        PlayerController.ensureServiceRunning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so a recreated view registers exactly one
        // listener again.
        PlayerController.removeListener(mMusicPlayListener)
    }

    /**
     * Several branches return early when there is no current song (image_eleven, image_four,
     * image_three), so no share or dialog appears. right_panel goes through checkPlayerEnable,
     * which shows a toast instead.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.image_one -> {
                openChildPage(SongSheetFragment())
            }

            R.id.image_five -> {
                // 收藏
                changeFavorite()
            }

            R.id.right_panel -> {
                if (checkPlayerEnable()) openPlayingPage()
            }

            R.id.spacer_view_four -> {
                checkPlayingPageShow()
            }

            R.id.left_panel -> {
                openOverPlayPage(EqFragment());
            }

            R.id.button -> {
                openChildPage(FavoritesFragment())
            }

            // The first tap also lazily builds playlistDialog and addPlaylistDialog.
            R.id.image_twelve -> {
                playlistDialog.refresh()
            }

            R.id.image_eleven -> {
                val currentMusic = PlayerController.getCurrentMusic() ?: return
                val activity = activity ?: return
                CoroutineUtils.shareAudio(
                    activity, CoroutineUtils.getContentUri(currentMusic.id)
                )
            }

            R.id.image_four -> {
                showAddPlaylistDialog(
                    listOf(
                        PlayerController.getCurrentMusic() ?: return
                    )
                )
            }

            R.id.bottom_panel -> {
                openChildPage(PlayHistoryFragment())
            }

            R.id.image_nine -> {
                PlayerController.toggleRepeat();
            }

            R.id.image_three -> {
                showPlayPageMoreDialog(PlayerController.getCurrentMusic() ?: return);
            }

            R.id.image_six -> {
                requestPermission();
            }

            // Ensures the service runs, then sends it an intent built from "PLAY_PAUSE_GO".
            R.id.image_eight -> {
                PlayerController.let {
                    it.ensureServiceRunning()
                    it.context.startService(
                        it.createServiceIntent("PLAY_PAUSE_GO")
                    )
                }
            }

            R.id.image_seven -> {
                PlayerController.playPrevious()
            }

            R.id.image_ten -> {
                PlayerController.playNext()
            }

            else -> {
            }
        }
    }

    /**
     * Pages are added rather than replaced, so earlier pages stay underneath. Each add gets its
     * own back stack entry, which popBackStack removes one at a time. If state is already saved,
     * no page opens, but the bottom bar is still hidden.
     */
    override fun openOverPlayPage(fragment: Fragment) {

        if (mainParentAction?.isBottomBarVisible() == true) {
            mainParentAction?.hideBottomBar()
        }

        if (!childFragmentManager.isStateSaved) {
            val transaction = childFragmentManager.beginTransaction()

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.addToBackStack(null)
            transaction.add(
                R.id.spacer_layout_two,
                fragment,
                fragment.javaClass.simpleName
            )

            transaction.commit()
        }
    }

    /**
     * 打开子页面
     * @param fragment 需要打开的页面
     */
    override fun openChildPage(fragment: Fragment) {

        if (mainParentAction?.isBottomBarVisible() == true) {
            mainParentAction?.hideBottomBar()
        }

        // Child pages go into spacer_layout, while openOverPlayPage uses spacer_layout_two. The
        // tag is the simple class name, so repeated opens of one class share a tag.
        if (!childFragmentManager.isStateSaved) {
            val transaction = childFragmentManager.beginTransaction()

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.addToBackStack(null)
            transaction.add(
                R.id.spacer_layout,
                fragment,
                fragment.javaClass.simpleName
            )

            transaction.commit()
        }
    }

    /**
     * Hides the bottom bar even when the panel is already open or opening. It then starts the
     * expand after 180 ms.
     */
    override fun openPlayingPage() {
        mainParentAction?.hideBottomBar();
        if (isShowPlaying) {
            return
        }
        //开启延迟任务
        _binding?.root?.postDelayed({
            _binding?.motionRoot?.transitionToEnd()
        }, 180L)
    }

    override fun showAddPlaylistDialog(musics: List<Music>) {
        addPlaylistDialog.show(musics)
    }

    /**
     * 检测当前是否有可播放的音乐
     * @return 有当前音乐返回 true，否则返回 false
     */
    private fun checkPlayerEnable(): Boolean {
        if (PlayerController.getCurrentMusic() == null) {
            CoroutineUtils.showToast(R.string.player_no_music_playing)
            return false
        }
        return true
    }

    override fun showItemMoreDialog(music: Music) {
        // Built inside launch so checkMusicExists returns before the favorite option's icon and
        // text are chosen. pCurrentMusic is read once when the dialog opens.
        launch {
            val pCurrentMusic: Music? = PlayerController.getCurrentMusic();
            var checkMusicExists = mMusicViewModel.checkMusicExists(music);
            val dialog = MusicMoreDialog(requireContext())
            dialog.setSongInfo(
                music.getFileNameWithoutExtension(),
                music.artist ?: getString(R.string.unknown),
                music.albumId?.let { a -> CoroutineUtils.getAlbumArtUri(a) },
                R.drawable.vic_music_album
            )
            var favoriteIcon = if (checkMusicExists) {
                R.drawable.vector_favorite;
            } else {
                R.drawable.vector_favorite_outline;
            }
            var favoriteText = if (checkMusicExists) {
                R.string.remove_to_favorites;
            } else {
                R.string.add_to_favorites;
            }

            // This option does not dismiss the dialog. It flips its own text and icon in place and
            // tracks the state in checkMusicExists, so taps alternate. For example, starting from
            // false, the first tap runs AddFavoritesJob and the second runs removeFavoriteAction.
            // The current song goes through PlayerController.toggleFavorite and also updates the
            // player's heart.
            dialog.addOption(
                favoriteIcon,
                favoriteText
            ) { _, tvText, ivIcon ->
                if (checkMusicExists) {
                    tvText.setText(R.string.add_to_favorites)
                    ivIcon.setImageResource(R.drawable.vector_favorite_outline)
                } else {
                    tvText.setText(R.string.remove_to_favorites)
                    ivIcon.setImageResource(R.drawable.vector_favorite)
                }
                if (music == PlayerController.getCurrentMusic()) {
                    _binding?.imageFive?.isActivated = !checkMusicExists
                    PlayerController.toggleFavorite()
                } else {
                    if (checkMusicExists) {
                        launch { removeFavoriteAction(mMusicViewModel, music) }
                    } else {
                        launch { AddFavoritesJob(mMusicViewModel, music).execute() }
                    }
                }
                // 记录切换后的收藏状态
                checkMusicExists = !checkMusicExists
            }

            dialog.addOption(
                R.drawable.vic_music_playlist_add,
                R.string.save_to_playList
            ) { dialog, _, _ ->
                showAddPlaylistDialog(arrayListOf(music))
                dialog.dismiss()
            }

            // takeIf gives a null icon when this item was the current song when the dialog opened.
            // The action writes the item into musicLiveData.
            dialog.addOption(
                (R.drawable.vector_music_add.takeIf { _ -> pCurrentMusic != music }),
                R.string.play_next
            ) { dialog, _, _ ->
                PlayerController.ensureServiceRunning()
                PlayerController.musicLiveData.value = music;
                CoroutineUtils.showToast(R.string.add_to_next_success)
                dialog.dismiss()
            }

            dialog.addOption(R.drawable.vector_music_rename, R.string.rename) { dialog, _, _ ->
                showRenameDialog(music)
                dialog.dismiss()
            }

            dialog.addOption(R.drawable.vector_music_share, R.string.share) { dialog, _, _ ->
                activity?.let {
                    CoroutineUtils.shareAudio(
                        it, CoroutineUtils.getContentUri(
                            music.id
                        )
                    )
                }
                dialog.dismiss()
            }

            dialog.addOption(
                R.drawable.vector_music_delete,
                R.string.delete_song
            ) { dialog, _, _ ->
                showDeleteDialog(music)
                dialog.dismiss()
            }

            dialog.show();
        }
    }

    /**
     * The dialog is prefilled with displayName. The rename goes through ScopedFileOps with
     * editRequestLaunch, and its completion callback does nothing, so this method refreshes no UI.
     */
    fun showRenameDialog(d: Music) {
        RenameDialog.show(
            activity,
            childFragmentManager,
            d.displayName
        ) { newName ->
            val uri = CoroutineUtils.getContentUri(d.id)
            ScopedFileOps.renameFile(
                context,
                uri,
                newName,
                editRequestLaunch
            ) { }
        }
    }

    companion object
}
