@file:JvmName("_InflaterSourceExtensions")

package okio

import java.util.zip.Inflater

/**
 * Returns a source that DEFLATE-decodes data read from this source.
 */
public fun Source.inflate(inflater: Inflater = Inflater()): InflaterSource =
  InflaterSource(this, inflater)
