/*
 * Immutable pairing of a display name with an integer type.
 */
package app.playlist.model

data class HomeTab(val name: String, val type: Int)
