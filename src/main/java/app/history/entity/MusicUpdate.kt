/*
 * Full scanned music record that inserts music rows and converts into narrower forms.
 */
package app.history.entity

import com.obdator.play.music.models.Music

data class MusicUpdate(
    val id: Long,
    val title: String?,
    val displayName: String?,
    val artistId: Long?,
    val artist: String?,
    val albumId: Long?,
    val album: String?,
    val genreId: Long?,
    val genre: String?,
    val filePath: String?,
    val folderPath: String?,
    val duration: Long,
    val dateUpdate: Int,
    val size: Long,
    val mimeType: String?,
) {
    /**
     * Drops genreId and genre, so an update built from this result refreshes the scanned fields
     * without touching the genre data or visibility already stored for the row.
     */
    fun toDeviceMusicUpdate() = DeviceMusicUpdate(
        id = id,
        title = title,
        displayName = displayName,
        artistId = artistId,
        artist = artist,
        albumId = albumId,
        album = album,
        filePath = filePath,
        folderPath = folderPath,
        duration = duration,
        dateUpdate = dateUpdate,
        size = size,
        mimeType = mimeType,
    )

    /**
     * Builds the in-memory Music with visibility true, which matches the column default that new
     * rows get when inserted from this class, since it has no visibility field.
     */
    fun toMusic() = Music(
        id = id,
        title = title,
        displayName = displayName,
        artistId = artistId,
        artist = artist,
        albumId = albumId,
        album = album,
        genreId = genreId,
        genre = genre,
        filePath = filePath,
        folderPath = folderPath,
        duration = duration,
        dateUpdate = dateUpdate,
        size = size,
        mimeType = mimeType,
        visibility = true,
    )
}
