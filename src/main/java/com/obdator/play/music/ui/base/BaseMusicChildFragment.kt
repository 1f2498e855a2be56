/*
 * Base for music screens, giving them the player navigator, a music view model and optional
 * playback updates. When isObservePlayChange is true, one MusicPlayListener is registered with
 * PlayerController while the view exists. The on* hooks are empty until a subclass overrides them.
 */
package com.obdator.play.music.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.player.PlayerController
import app.music.ui.action.PlayerNavigator
import app.music.ui.player.MusicPlayListener
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

abstract class BaseMusicChildFragment<T : ViewBinding> : AnyPlayBackPressDispatcherFragment<T>() {


    /**
     * Null when getParent finds no PlayerNavigator, and back handling then goes straight to super.
     */
    val musicParentAction: PlayerNavigator? by lazy(LazyThreadSafetyMode.NONE) {
        getParent(PlayerNavigator::class.java)
    }

    /**
     * Called during base-class construction, before subclass fields are set. True shares the
     * activity's view model, and false scopes one to this fragment.
     */
    val mMusicViewModel by if (isGlobalViewModel()) {
        activityViewModels<MusicViewModel>()
    } else {
        viewModels<MusicViewModel>()
    }

    private val mMusicPlayListener: MusicPlayListener by lazy(LazyThreadSafetyMode.NONE) {
        MusicPlayListener(this)
    }

    open fun onPositionChanged(position: Int) {
    }

    open fun onPlayStatusChanged(playStatus: Int) {
    }

    open fun onRepeatModeChanged(repeatMode: Int) {
    }

    open fun onPlaybackCompleted() {
    }

    open fun onSongChanged(music: Music?) {
    }

    open fun onFavoriteChanged(favorite: Boolean) {
    }

    open fun isGlobalViewModel(): Boolean {
        return false
    }

    open fun isObservePlayChange(): Boolean {
        return false
    }


    override fun onBackPressed(): Boolean {
        // True consumes the back press and skips the bottom bar check.
        if (musicParentAction?.checkPlayingPageShow() == true) {
            return true
        }
        musicParentAction?.checkBottomBarShow()
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isObservePlayChange()) PlayerController.addListener(mMusicPlayListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is the same lazy instance that was added, so isObservePlayChange must not change
        // between the two calls.
        if (isObservePlayChange()) PlayerController.removeListener(mMusicPlayListener)
    }
}
