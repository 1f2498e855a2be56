/*
 * Result row of the per-folder count queries: a folder and its track count.
 */
package app.history.entity

data class FolderData(
    val folderPath: String,
    val count: Int,
)
