/*
 * Immutable value holding an optional content type and a length.
 */
package app.stats.model

data class ContentMeta(val contentType: String?, val contentLength: Long)
