/*
 * Pairs a SongSheet with its song count and optional first track.
 */
package app.playlist.model

import app.history.entity.SongSheet
import com.obdator.play.music.models.Music

class SongSheetList(
    val songSheet: SongSheet,
    val songCount: Int = 0,
    val firstMusic: Music? = null
) {
    /**
     * Equality and hash use only songSheet, so entries differing in count or first track still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return  other is SongSheetList && other.songSheet == songSheet
    }

    override fun hashCode(): Int {
        return songSheet.hashCode()
    }

    override fun toString(): String {
        return "SongSheetList(songSheet=$songSheet, songCount=$songCount, firstMusic=$firstMusic)"
    }
}
