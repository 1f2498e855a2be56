/*
 * Shows the details of one Music passed in the fragment arguments, on a page whose toolbar back
 * arrow hands off to the activity's back handling. onViewCreated pads the toolbar and scroll view
 * for the system bars, then fills the views only when the argument is present, leaving them as
 * inflated otherwise.
 */
package com.obdator.play.music.ui

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.file.CoroutineUtils
import coil.load
import com.obdator.play.R
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.databinding.FragmentSongInfoBinding
import com.obdator.play.music.models.Music
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class MusicInfoFragment : AnyPlayBackPressDispatcherFragment<FragmentSongInfoBinding>() {

    /**
     * Read from the arguments on each access; null when the fragment was created without one.
     */
    private val music: Music?
        get() = arguments?.getParcelable(ARG_MUSIC)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { binding ->
            binding.toolbar.addStatusBarTopPadding()
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            binding.scrollView.addNavigationBarBottomPadding()

            music?.let {
                initMusicInfoView(binding, it)
            }
        }
    }

    private fun initMusicInfoView(binding: FragmentSongInfoBinding, music: Music) {
        // Null when the song has no albumId; the placeholder is set for the time the cover loads.
        val uri = music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) }
        binding.coverImage.load(uri) {
            placeholder(R.drawable.ic_music_album_space)
        }

        binding.descriptionText.text = music.getFileNameWithoutExtension()
        binding.artistText.text = music.artist
        binding.titleText.text = music.album
        binding.trackNumberText.text = music.genre ?: getString(R.string.unknown_genre)
        binding.albumText.text = CoroutineUtils.formatDateTime(music.dateUpdate)
        binding.genreText.text = CoroutineUtils.formatDuration(music.duration, false, false)
        binding.bitrateText.text = music.mimeType
        // formatFileSize renders the byte count in readable units, e.g. 3,500,000 bytes as about
        // 3.5 MB.
        binding.pathText.text = Formatter.formatFileSize(context, music.size)
        binding.yearText.text = music.filePath
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSongInfoBinding {
        return FragmentSongInfoBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val ARG_MUSIC = "music"
    }
}
