package com.obdator.play

import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.app.RemoteAction
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Icon
import android.net.Uri

/**
 * A media store for tests holding [rows]: a query answers the rows its "_id IN (...)" names, or all
 * of them, each column read by name; a delete of a row in [othersFiles] is refused as another app's
 * file until the user allows it ([allowed]); [asked] lists the rows refused so, in order. An update
 * sets a row's columns; a change is told to the store's observers.
 */
class TestMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        if (refused) throw SecurityException("no storage permission")
        val ids = Regex("_id IN \\(([0-9,]*)\\)").find(selection ?: "")?.groupValues?.get(1)?.split(",")?.map { it.toLong() }
        return MatrixCursor(projection).apply {
            rows.filter { ids == null || it["_id"] in ids }.forEach { song -> addRow(projection!!.map { song[it] }) }
        }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val id = ContentUris.parseId(uri)
        if (id in othersFiles && id !in allowed) {
            asked += id
            val intent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
            val action = RemoteAction(Icon.createWithResource(context, android.R.drawable.ic_delete), "Allow", "Allow", intent)
            throw RecoverableSecurityException(SecurityException("not the owner"), "not the owner", action)
        }
        return if (rows.removeIf { it["_id"] == id }) changed(uri) else 0
    }

    /** Sets the given columns of the row that [uri] names. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val index = rows.indexOfFirst { it["_id"] == ContentUris.parseId(uri) }
        if (index < 0) return 0
        rows[index] = rows[index] + values!!.keySet().associateWith { values.get(it) }
        return changed(uri)
    }

    /** Tells the observers of [uri] that its one row changed, as the media store does. */
    private fun changed(uri: Uri): Int {
        context!!.contentResolver.notifyChange(uri, null)
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    companion object {
        val rows = mutableListOf<Map<String, Any?>>()
        val othersFiles = mutableSetOf<Long>()
        val allowed = mutableSetOf<Long>()
        val asked = mutableListOf<Long>()
        /** Set, the store refuses to be read, as it does an app without the storage permission. */
        var refused = false

        /** Empties the store and serves it as the device's media store. */
        fun install() {
            rows.clear()
            othersFiles.clear()
            allowed.clear()
            asked.clear()
            refused = false
            org.robolectric.Robolectric.setupContentProvider(TestMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        }

        /** A song row as the media store gives it, with the genre name its genre queries read. */
        fun song(id: Long, name: String, folder: String = "/sdcard/Music", dateModified: Int = 0) = mapOf(
            "_id" to id, "title" to name, "_display_name" to "$name.mp3", "artist_id" to 1L, "artist" to "Artist",
            "album_id" to 2L, "album" to "Album", "_data" to "$folder/$name.mp3", "duration" to 180_000L,
            "date_modified" to dateModified, "_size" to 16L, "mime_type" to "audio/mpeg", "name" to "Pop"
        )

        /** A video row as the media store gives it. */
        fun clip(id: Long, path: String) = mapOf(
            "_id" to id, "_data" to path, "_size" to 16L, "_display_name" to path.substringAfterLast('/'),
            "title" to path.substringAfterLast('/').substringBefore('.'), "date_added" to id, "date_modified" to id,
            "mime_type" to "video/mp4", "duration" to 60_000L, "resolution" to "1280x720"
        )
    }
}
