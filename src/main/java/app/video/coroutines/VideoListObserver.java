package app.video.coroutines;

import androidx.lifecycle.Observer;

import com.obdator.play.video.VideoViewModel;

import app.util.file.f_2;

import java.util.List;

public final class VideoListObserver implements Observer {
    public final VideoViewModel viewModel;

    public VideoListObserver(VideoViewModel videoViewModel) {
        this.viewModel = videoViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // Observed values must be a List, or this cast throws ClassCastException; each change
        // starts its own task.
        List list = (List) obj;
        // Hand the new list to a task started in the view model's scope
        f_2.b1(viewModel.scope, null, null, new VideoListTask(viewModel, list, null), 3, null);
    }
}
