/*
 * Named list of selectable tracks, with its first entry held separately.
 */
package app.playlist.model

data class AllSongList(
    val id: Long,
    val name: String,
    val firstMusic: MusicChoice,
    val musicList: List<MusicChoice>
)
