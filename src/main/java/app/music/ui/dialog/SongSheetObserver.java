/*
 * Takes an update for a single song sheet and passes it to the add-to-playlist dialog's adapter
 * through updateSongSheet. SongListObserver registers it for the sheets of each emitted list.
 */
package app.music.ui.dialog;

import androidx.lifecycle.Observer;

import app.playlist.model.SongSheetList;

import com.obdator.play.music.ui.adapter.SongSheetAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SongSheetObserver implements Observer {
    public final AddPlaylistDialog dialog;

    public SongSheetObserver(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        // This is an unchecked cast, so the observed value must be a SongSheetList. Anything else
        // throws ClassCastException before the adapter is touched.
        SongSheetList songSheetList = (SongSheetList) obj;
        Intrinsics.checkNotNullParameter(addPlaylistDialog, "this$0");
        SongSheetAdapter songSheetAdapter = addPlaylistDialog.getSongSheetAdapter();
        Intrinsics.checkNotNullExpressionValue(songSheetList, "songSheetList");
        songSheetAdapter.updateSongSheet(songSheetList);
    }
}
