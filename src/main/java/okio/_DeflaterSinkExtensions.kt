@file:JvmName("_DeflaterSinkExtensions")

package okio

import java.util.zip.Deflater

/**
 * Returns a sink that uses the DEFLATE algorithm to deflate data written to this sink.
 */
public fun Sink.deflate(deflater: Deflater = Deflater()): DeflaterSink =
  DeflaterSink(this, deflater)
