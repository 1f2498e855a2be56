/*
 * Shows the songs of one song sheet, whose id and title arrive in the fragment arguments, and lets
 * the user play, reorder, remove or add songs. onViewCreated first wires the views through
 * initViews, then observes the sheet's songs from the DAO and a music flow that sets the header
 * background. Each song emission replaces songSheetMusic and the adapter contents, which the
 * play-all and sort actions read later. Play clicks hand the list to PlayerController as the queue
 * before starting a song, and the playback callbacks keep the adapter's highlighted song and
 * playing flag in step. Reorder and removal results from MusicSortFragment are written back on the
 * IO dispatcher against the same sheet id.
 */
package com.obdator.play.music.ui.playlit

import kotlinx.coroutines.Dispatchers
import app.music.ui.action.updateSongIndex
import app.music.ui.action.DeleteSongAction
import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentPlaylistBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicSortFragment
import com.obdator.play.music.ui.adapter.MusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.obdator.play.music.ui.playlit.add.AddSongFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import app.player.PlayerController
import app.music.ui.listener.ListChangeListener
import app.music.ui.listener.MusicItemListener

class PlaylistFragment : BaseMusicChildFragment<FragmentPlaylistBinding>() {

    companion object {
        // 常量定义
        private const val ARG_SONG_SHEET_ID = "song_sheet_id"
        /**
         * SongSheetFragment writes both keys under the same literal strings, so renaming either
         * side breaks the hand-off of id and title.
         */
        private const val ARG_SONG_SHEET_NAME = "song_sheet_name"
    }

    // 当前歌单中的所有音乐列表
    private var songSheetMusic: List<Music>? = null

    // 音乐列表适配器
    private val musicAdapter = MusicAdapter()

    /**
     * 添加歌曲到歌单
     */
    private fun chooseMusic() {
        // Without a parent action nothing opens; the add page receives only the sheet id, which
        // tells it which sheet to add to.
        musicParentAction?.let { parentAction ->
            val bundle = Bundle().apply {
                // songSheetId is -1 only when the fragment has no arguments at all; a Bundle that
                // lacks the key yields 0 from getLong.
                putLong(ARG_SONG_SHEET_ID, songSheetId)
            }
            parentAction.openOverPlayPage(AddSongFragment().apply { arguments = bundle })
        }
    }

    /**
     * 获取歌单ID
     */
    private val songSheetId: Long
        get() = arguments?.let { it.getLong(ARG_SONG_SHEET_ID) } ?: -1L

    /**
     * 初始化UI视图
     */
    private fun initViews(binding: FragmentPlaylistBinding) {
        // 设置歌单标题
        binding.collapsingToolbar.title = arguments?.getString(ARG_SONG_SHEET_NAME)

        // 设置状态栏和导航栏
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener { 
            requireActivity().onBackPressed() 
        }

        // 播放歌单全部歌曲
        binding.emptyStateLayout.setOnClickListener {
            // A null list (nothing loaded yet) or an empty sheet makes the click do nothing;
            // otherwise the whole sheet becomes the queue and playback starts from its first
            // entry.
            songSheetMusic?.takeIf { it.isNotEmpty() }?.let { playlist ->
                PlayerController.apply {
                    updateQueue(playlist)          // 更新播放队列
                    playMusic(playlist.first())    // 播放第一首歌曲
                }
            }
        }

        // 添加歌曲按钮
        binding.headerLayout.setOnClickListener { chooseMusic() }

        // 排序对话框
        binding.coverImage.setOnClickListener { showSortDialog() }

        // 音乐项事件监听
        musicAdapter.listener = object : MusicItemListener {
            // 更多操作按钮
            override fun onRemoveClick(view: View, music: Music) {
                musicParentAction?.showItemMoreDialog(music)
            }

            // 播放音乐
            override fun onPlayClick(playlist: List<Music>, music: Music) {
                // 更新播放队列
                PlayerController.apply {
                    // The queue is replaced before playMusic, so the chosen song plays from within
                    // the list the adapter handed over.
                    updateQueue(playlist)
                    playMusic(music)
                }
                // 打开正在播放页面
                musicParentAction?.openPlayingPage()
            }
        }

        // 配置RecyclerView
        binding.songList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = musicAdapter
        }

        // 初始状态设置
        updatePlayingState(PlayerController.playMode)
        // Seeds the highlight from the controller's current state, since the callbacks below
        // report only later changes.
        musicAdapter.setPlayingMusic(PlayerController.getCurrentMusic())
    }

    /**
     * 显示排序对话框
     */
    private fun showSortDialog() {
        musicParentAction?.also { parent ->
            // 创建排序操作接口
            val dragAction = object : ListChangeListener<Music> {
                override fun onListSet(select: List<Music>) {
                    // Removes the songs selected in the sort page from this sheet, off the main
                    // thread.
                    launch(Dispatchers.IO) { DeleteSongAction(mMusicViewModel, select, songSheetId).run() }
                }

                override fun onListChanged(sort: List<Music>) {
                    // Saves the new order of the sheet's songs, also on the IO dispatcher.
                    launch(Dispatchers.IO) { updateSongIndex(mMusicViewModel, sort, songSheetId) }
                }
            }

            // 创建排序的 Fragment
            MusicSortFragment().apply {
                // The sort page receives the last loaded list, which is still null if the song
                // observer has not fired yet.
                list = songSheetMusic
                onSortListener = dragAction
            }.also {
                parent.openOverPlayPage(it)
            }
        }
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayingState(playStatus: Int) {
        // The adapter is marked as playing for every status value except 2.
        musicAdapter.setPlaying(playStatus != 2)
    }

    // 回调：播放状态变化
    override fun onPlayStatusChanged(playStatus: Int) {
        updatePlayingState(playStatus)
    }

    // 回调：当前音乐变化
    override fun onSongChanged(music: Music?) {
        musicAdapter.setPlayingMusic(music)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        _binding?.let { initViews(it) }

        mMusicViewModel.also { vm ->
            // 加载歌单音乐数据
            val repository = vm.songSheetRepository
            // With the duration filter on, the query gets 30000 as its second argument instead of
            // 0; the same DAO call serves both modes.
            val songSheetMusics = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) {
                repository.dao.observeMusics(songSheetId, 30000L)
            } else {
                repository.dao.observeMusics(songSheetId, 0L)
            }
            songSheetMusics.observe(viewLifecycleOwner) {
                // Each emission stores a fresh mutable copy, so later reads never see the previous
                // list.
                val musics = it.toMutableList()
                this.songSheetMusic = musics
                musicAdapter.setMusics(musics)
            }

            vm.songSheetRepository.getMusicFlow(songSheetId)
                .asLiveData(vm.uiDispatcher)
                .observe(viewLifecycleOwner) { music ->
                    // 设置背景图片
                    music?.let {
                        _binding?.backgroundImage
                            ?.apply {
                                // A URI is built only when the music has an albumId; the
                                // placeholder shows while the image loads.
                                load(it.albumId?.let { CoroutineUtils.getAlbumArtUri(it) }) {
                                    placeholder(R.drawable.default_cover)
                                }
                            }
                    }
                }

        }
    }

    override fun isObservePlayChange(): Boolean = true

    // 获取视图绑定
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistBinding {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return FragmentPlaylistBinding.inflate(inflater, container, false)
    }
}
