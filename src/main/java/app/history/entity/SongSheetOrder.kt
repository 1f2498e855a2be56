package app.history.entity

/**
 * Carries only a song sheet id and its index, with no row id.
 */
class SongSheetOrder (
        val songSheetId: Long,
        val index: Int
)
