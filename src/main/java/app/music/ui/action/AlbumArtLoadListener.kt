package app.music.ui.action

import coil.load
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transform.Transformation
import com.obdator.play.R
import com.obdator.play.databinding.FragmentAnyMusicBinding

class AlbumArtLoadListener(
    private val binding: FragmentAnyMusicBinding,
    private val transformation: Transformation
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onCancel(request: ImageRequest) = Unit

    /**
     * Falls back to the default cover in imageFifteen with the same transformation. This request sets
     * no listener, so its own failure cannot re-enter onError.
     */
    override fun onError(request: ImageRequest, throwable: Throwable) {
        val imageView = binding.imageFifteen
        // Fall back to the default cover image
        imageView.load(R.mipmap.bg_music_cover) {
            transformations(transformation)
        }
    }

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) = Unit

}
