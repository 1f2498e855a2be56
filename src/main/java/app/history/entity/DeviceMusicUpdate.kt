/*
 * Partial music row that refreshes scanned file metadata by id and leaves the stored genre columns
 * and visibility as they are.
 */
package app.history.entity

data class DeviceMusicUpdate(
    val id: Long,
    val title: String?,
    val displayName: String?,
    val artistId: Long?,
    val artist: String?,
    val albumId: Long?,
    val album: String?,
    val filePath: String?,
    val folderPath: String?,
    val duration: Long,
    val dateUpdate: Int,
    val size: Long,
    val mimeType: String?,
)
