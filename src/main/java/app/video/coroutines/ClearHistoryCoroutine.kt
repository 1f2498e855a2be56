package app.video.coroutines

import com.obdator.play.video.VideoViewModel

/**
 * Clears the stored play times through the view model's repository.
 */
public suspend fun VideoViewModel.clearHistoryCoroutine() {
    repository.clearPlayTimes()
}
