/*
 * Resolves a Uri to a Music by its scheme. A content Uri is looked up by its trailing row id. A
 * file Uri's path is handed to the path lookup on the IO dispatcher. Any other scheme, or a null
 * Uri, gives null.
 */
package app.music.db

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import app.history.entity.MusicUpdate
import com.obdator.play.music.models.Music
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MusicInfoByUriLambda(
    private val uri: Uri?,
    private val store: MusicMediaStore,
) {

    suspend operator fun invoke(): Music? {
        if (uri == null) return null

        return if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            // A content Uri without a numeric last segment gets id -1, which is still queried and
            // gives null unless a row has that id.
            val id = try {
                ContentUris.parseId(uri)
            } catch (e: Exception) {
                -1L
            }
            val selection = "${MediaStore.Audio.Media._ID} = $id"
            val list = ArrayList<MusicUpdate>(1)
            store.querySongs(
                selection = selection,
                songList = list,
                limit = 1
            )
            list.firstOrNull()?.toMusic()
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            val uri = uri.path
            withContext(Dispatchers.IO) {
                MusicInfoByPathLambda(
                    path = uri,
                    store = store
                )()
            }
        } else {
            null
        }
    }

}
