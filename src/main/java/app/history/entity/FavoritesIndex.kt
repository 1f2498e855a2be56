/*
 * Partial Favorites row that changes only index, matched by id, for reordering.
 */
package app.history.entity

data class FavoritesIndex(
    val id: Long,
    val index: Int,
)
