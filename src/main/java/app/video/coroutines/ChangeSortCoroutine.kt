/*
 * Sorts a copy of the given videos by the chosen field and order within the model's context, then
 * publishes the sorted list on the model's dispatcher.
 */
package app.video.coroutines

import com.obdator.play.video.VideoViewModel
import com.obdator.play.video.models.VideoInfo
import kotlinx.coroutines.withContext

public suspend fun VideoViewModel.changeSortCoroutine(videos: List<VideoInfo>, sortField: Int, sortOrder: Int) {
    withContext(this.coroutineContext) {
        // Sorting a fresh copy leaves the caller's list unchanged.
        val snapshot = videos.toMutableList()
        this@changeSortCoroutine.sortVideos(snapshot, sortType = sortField, sortOrder = sortOrder)
        withContext(this@changeSortCoroutine.dispatcher) {
            this@changeSortCoroutine.videos.value = snapshot
        }
    }
}
