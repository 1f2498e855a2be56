/*
 * Each time the observed list of videos changes, launches a coroutine in the view model's scope
 * that passes the view model and the new list to ObserverCoroutineKt.observerCoroutine. onChanged
 * returns right after the launch and does not wait for that work to finish.
 */
package app.video.coroutines;

import androidx.lifecycle.Observer;

import com.obdator.play.video.VideoViewModel;
import com.obdator.play.video.models.VideoInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class VideoListObserver implements Observer<List<VideoInfo>> {
    /**
     * Supplies the coroutine scope and is also passed on to the coroutine.
     */
    public final VideoViewModel viewModel;

    public VideoListObserver(VideoViewModel videoViewModel) {
        this.viewModel = videoViewModel;
    }

    @Override
    public final void onChanged(List<VideoInfo> obj) {
        List list = (List) obj;
        // Hand the new list to a task started in the view model's scope
        BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ObserverCoroutineKt.observerCoroutine(viewModel, list, continuation));
    }
}
