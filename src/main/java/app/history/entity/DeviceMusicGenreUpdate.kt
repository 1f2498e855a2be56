/*
 * Partial row that rewrites only a music row's genre columns, matched by id.
 */
package app.history.entity

data class DeviceMusicGenreUpdate(
    val id: Long,
    val genreId: Long?,
    val genre: String?,
)
