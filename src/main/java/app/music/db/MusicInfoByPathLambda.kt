/*
 * Resolves a file path to a Music. It first queries MediaStore for a row whose DATA column equals
 * the path. If no row matches, it builds a Music from the file itself. A null path gives null.
 */
package app.music.db

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import app.history.entity.MusicUpdate
import app.util.file.CoroutineUtils
import com.obdator.play.music.models.Music

internal class MusicInfoByPathLambda(
    private val path: String?,
    private val store: MusicMediaStore,
) {

    operator fun invoke(): Music? {
        val uri = path
        if (uri == null) {
            return null
        }

        var song = ArrayList<MusicUpdate>(1)
            .let {
                // The path is passed as a bound argument rather than spliced into the selection,
                // so quotes in file names cannot break the query.
                store.querySongs(
                    selection = MediaStore.Audio.Media.DATA + " = ?",
                    selectionArgs = arrayOf(uri),
                    songList = it,
                    limit = 1
                )
                it.firstOrNull()?.toMusic()
            }
        // No MediaStore row: builds a Music from the file name and parent with id -1, its length
        // read from the file (0 when unreadable), so a known path always yields a non-null result.
        if (song == null) {
            CoroutineUtils.toFile(uri).let {
                // Any failure here, including a missing or non-numeric duration, falls back to 0
                // through getOrNull.
                val duration = runCatching {
                    MediaMetadataRetriever().run {
                        try {
                            setDataSource(it.path)
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                        } finally {
                            // Released in finally, so the retriever is freed even when
                            // setDataSource throws.
                            release()
                        }
                    }
                }.getOrNull() ?: 0L
                song = Music(
                    -1L, null, it.name, null, null, null, null, null, null,
                    it.path, it.parent, duration, 0, 0L, null, true
                )
            }
        }

        return song
    }

}
