/*
 * Holds a row id, the id of its song sheet, and a position index.
 */
package app.history.entity

data class PlaylistIndex (
        val id: Long,
        val songSheetId: Long,
        val index: Int)
