/*
 * Keeps the song-sheet list in the add-to-playlist dialog in step with each emitted list. It then
 * subscribes, through the view model, to changes of those sheets so that SongSheetObserver can
 * refresh single entries.
 */
package app.music.ui.dialog;

import androidx.lifecycle.Observer;

import app.playlist.model.SongSheetList;

import com.obdator.play.music.ui.MusicViewModel;
import com.obdator.play.music.ui.adapter.SongSheetAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongListObserver implements Observer<List<SongSheetList>> {
    public final AddPlaylistDialog dialog;

    public SongListObserver(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<SongSheetList> obj) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(addPlaylistDialog, "this$0");
        SongSheetAdapter songSheetAdapter = addPlaylistDialog.getSongSheetAdapter();
        // The adapter's list is cleared before refilling and is notified either way. A null
        // emission therefore leaves the list shown as empty.
        songSheetAdapter.getSongSheets().clear();
        if (list != null) {
            songSheetAdapter.getSongSheets().addAll(list);
        }
        songSheetAdapter.notifyDataSetChanged();
        // With no list there are no sheets to watch, so the per-sheet subscription is skipped.
        if (list == null) {
            return;
        }
        MusicViewModel musicViewModel = addPlaylistDialog.getMusicViewModel();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // This runs on every non-null emission, passing the newly emitted list and the dialog's
        // lifecycle owner.
        musicViewModel.observeSongSheetChange(list, addPlaylistDialog.getLifecycleOwner(), new SongSheetObserver(addPlaylistDialog));
    }
}
