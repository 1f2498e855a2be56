/*
 * Read-only title and url shared by the link and nav screen rows.
 */
package app.stats.model

interface PageInfo {
    val title: String
    val url: String
}
