/*
 * Mutable title with an optional icon string that defaults to null.
 */
package app.stats.model

data class UrlMeta(var title: String, var icon: String? = null)
