package okio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path

/**
 * Functions that forward to the Okio extension functions. These APIs are forbidden in Kotlin code,
 * but allowed in Java.
 */
@Suppress("NOTHING_TO_INLINE", "unused")
object `_DeprecatedOkio` {
  /** Returns an appending sink. */
  @Deprecated(
    message = "moved to an extension on File",
    replaceWith = ReplaceWith(
      expression = "file.appendingSink()",
      imports = ["okio.appendingSink"]
    ),
    level = DeprecationLevel.ERROR)
  @Throws(FileNotFoundException::class)
  inline fun appendingSink(file: File): Sink = file.appendingSink()

  /** Returns a sink that writes nowhere. */
  @Deprecated(
    message = "moved to a top-level function",
    replaceWith = ReplaceWith(
        expression = "blackhole()",
        imports = ["okio.blackhole"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * Qualified with the package, because an unqualified blackhole() here would resolve to this
   * member and call itself forever.
   */
  inline fun blackhole(): Sink = okio.blackhole()

  /** Returns a buffered sink that writes to `sink`. */
  @Deprecated(
    message = "moved to an extension on Sink",
    replaceWith = ReplaceWith(
      expression = "sink.buffer()",
      imports = ["okio.buffer"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * ERROR level stops Kotlin code from compiling against this, while Java still sees an ordinary
   * deprecated method.
   */
  inline fun buffer(sink: Sink): BufferedSink = sink.buffer()

  /**
   * Returns a sink that writes to this file.
   *
   * This file will be overwritten if it already exists.
   */
  @Deprecated(
    message = "moved to an extension on File",
    replaceWith = ReplaceWith(
      expression = "file.sink()",
      imports = ["okio.sink"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * Declared for Java callers, who must catch or rethrow checked exceptions.
   */
  @Throws(FileNotFoundException::class)
  inline fun sink(file: File): Sink = file.sink()

  /**
   * Returns a source that reads from a file.
   */
  @Deprecated("moved to an extension on File", level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "file.source()", imports = ["okio.source"]))
  /**
   * Declared for Java callers, who must catch or rethrow checked exceptions.
   */
  @Throws(FileNotFoundException::class)
  inline fun source(file: File): Source = file.source()

  /** Returns a buffered source that reads from `source`. */
  @Deprecated("moved to an extension on Source", level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "source.buffer()", imports = ["okio.buffer"]))
  /**
   * Overload of buffer, chosen by argument type: a Source gives a BufferedSource.
   */
  inline fun buffer(source: Source): BufferedSource = source.buffer()

  /** Returns a sink that writes to `outputStream`. */
  @Deprecated("moved to an extension on OutputStream", level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "outputStream.sink()", imports = ["okio.sink"]))
  /**
   * inline only affects Kotlin call sites, which cannot compile here anyway; Java calls the
   * compiled body.
   */
  inline fun sink(outputStream: OutputStream): Sink = outputStream.sink()

  /** Returns a source that reads from `inputStream`. */
  @Deprecated("moved to an extension on InputStream", level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "inputStream.source()", imports = ["okio.source"]))
  inline fun source(inputStream: InputStream): Source = inputStream.source()

  /** Returns a sink that writes to `path`. */
  @Deprecated(
    message = "moved to an extension on Path",
    replaceWith = ReplaceWith(
      expression = "path.sink(*options)",
      imports = ["okio.sink"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * The options array is spread back into varargs so every open option reaches the extension
   * unchanged.
   */
  @Throws(IOException::class)
  inline fun sink(path: Path, vararg options: OpenOption): Sink = path.sink(*options)

  /** Returns a source that reads from `path`. */
  @Deprecated("moved to an extension on Path", level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "path.source(*options)", imports = ["okio.source"]))
  /**
   * An empty options array leaves the choice of open mode to the extension.
   */
  @Throws(IOException::class)
  inline fun source(path: Path, vararg options: OpenOption): Source = path.source(*options)

  /** Returns a sink that writes to `socket`. */
  @Deprecated(
    message = "moved to an extension on Socket",
    replaceWith = ReplaceWith(
      expression = "socket.sink()",
      imports = ["okio.sink"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * Declared for Java callers, who must catch or rethrow checked exceptions.
   */
  @Throws(IOException::class)
  inline fun sink(socket: Socket): Sink = socket.sink()

  /** Returns a source that reads from `socket`. */
  @Deprecated(
    message = "moved to an extension on Socket",
    replaceWith = ReplaceWith(
      expression = "socket.source()",
      imports = ["okio.source"]
    ),
    level = DeprecationLevel.ERROR)
  /**
   * Declared for Java callers, who must catch or rethrow checked exceptions.
   */
  @Throws(IOException::class)
  inline fun source(socket: Socket): Source = socket.source()
}
