@file:JvmName("_GzipSinkExtensions")

package okio

/**
 * Returns a sink that uses GZIP to compress written data to this sink.
 */
public fun Sink.gzip(): GzipSink = GzipSink(this)
