/*
 * Re-sorts an incoming video list with no explicit sort field or order, then publishes it on the
 * model's dispatcher. The copy leaves the caller's list untouched.
 */
package app.video.coroutines

import com.obdator.play.video.VideoViewModel
import com.obdator.play.video.models.VideoInfo
import kotlinx.coroutines.withContext

public suspend fun VideoViewModel.observerCoroutine(videos: List<VideoInfo>) {
    withContext(this.coroutineContext) {
        val videoList = videos.toMutableList()
        this@observerCoroutine.sortVideos(videoList, sortType = null, sortOrder = null)
        withContext(this@observerCoroutine.dispatcher) {
            this@observerCoroutine.videos.value = videoList
        }
    }
}
