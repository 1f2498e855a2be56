/*
 * Looks up one song by its MediaStore row id, asking the store for at most one row and turning the
 * first match into a Music, or null when none matches.
 */
package app.music.db

import android.provider.MediaStore
import app.history.entity.MusicUpdate
import com.obdator.play.music.models.Music

internal class MusicInfoByIdLambda(
    private val musicId: Long,
    private val store: MusicMediaStore,
) {

    operator fun invoke(): Music? {
        val selection = "${MediaStore.Audio.Media._ID} = $musicId"
        val list = ArrayList<MusicUpdate>(1)
        store.querySongs(
            selection = selection,
            songList = list,
            limit = 1
        )
        return list.firstOrNull()?.toMusic()
    }

}
