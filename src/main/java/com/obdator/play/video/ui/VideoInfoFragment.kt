/*
 * Shows the details of one video passed in the fragment arguments under the key "video": a
 * thumbnail taken from the first frame, plus name, album, resolution, added date, duration, MIME
 * type, size and path. onViewCreated pads the toolbar below the status bar and sends the
 * navigation click to the activity's back handling. It fills the fields only when the argument
 * reads back as a VideoInfo; otherwise they keep their layout defaults.
 */
package com.obdator.play.video.ui

import app.util.file.CoroutineUtils

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obdator.play.R
import com.obdator.play.databinding.FragmentVideoInfoBinding
import com.obdator.play.video.VideoViewModel
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import com.bumptech.glide.Glide
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class VideoInfoFragment() : BaseVideoChildFragment<FragmentVideoInfoBinding>() {
    private val mViewModel: VideoViewModel by activityViewModels()
    private fun getVideo(): VideoInfo? {
        // Returns null when the arguments are missing or the stored value is not a VideoInfo.
        return arguments?.getSerializable(ARG_VIDEO) as? VideoInfo
    }

    private fun initMusicInfoView(binding: FragmentVideoInfoBinding, info: VideoInfo) {
        val entity = info.videoEntity

        // frame(0) asks for the frame at time zero as the thumbnail, and the placeholder is shown
        // both while loading and on failure.
        Glide.with(requireActivity()).load(info.uri).frame(0)
            .optionalCenterCrop().placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder).into(binding.imageView)

        binding.eighthTextView.text = entity?.displayName
        binding.firstTextView.text = entity?.albumNotNull
        binding.sixthTextView.text = entity?.resolution
        // addDate is narrowed to Int before formatting; a null entity or date leaves the text
        // empty.
        binding.secondTextView.text = entity?.addDate?.toInt()?.let { CoroutineUtils.formatDateTime(it) }
        binding.thirdTextView.text = entity?.duration?.let { CoroutineUtils.formatDuration(it, false, false) }
        binding.fifthTextView.text = entity?.mimeType
        // A null entity or size is shown as zero bytes.
        binding.seventhTextView.text = Formatter.formatFileSize(context, entity?.size ?: 0L)
        binding.fourthTextView.text = entity?.path
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.let { binding ->
            binding.toolbar.addStatusBarTopPadding()
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // Nothing is filled when no video argument was supplied.
            getVideo()?.let { music -> initMusicInfoView(binding, music) }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?
    ): FragmentVideoInfoBinding {
        return FragmentVideoInfoBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val ARG_VIDEO = "video"
    }
}
