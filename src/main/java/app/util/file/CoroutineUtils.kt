/*
 * Gathers stateless helpers shared across the app, and most of them use the application context
 * from AppGlobals instead of taking one. Toasts go through a lazily made main-looper handler, so
 * any thread can call them. The HLS helpers work as a pair: parseM3u8 fetches a remote playlist
 * into a MediaPlaylist with absolute segment URLs, and mp4File later writes the segments' local
 * files back out as a playlist. The network calls here block, so they must run off the main
 * thread.
 */
package app.util.file

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.cache.playlist.HlsPatterns
import app.cache.playlist.MediaPlaylist
import app.cache.playlist.MediaSegment
import app.cache.playlist.SystemHostnameVerifier
import app.core.AppGlobals
import com.obdator.play.AnyPlayApplication
import app.toast.ResToast
import app.toast.TextToast
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's shared helpers: coroutine shorthands, resources, toasts, keyboard and bars, media
 * URIs, files and sharing.
 */
object CoroutineUtils {

    /**
     * Created on first use. Because it is bound to the main looper, runnables posted to it run on
     * the UI thread whichever thread posts them.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // ---- coroutines and collections

    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, block = block)

    /**
     * Suspends the caller while block runs in the given context, then returns block's result;
     * exceptions thrown by block reach the caller.
     */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * The mode sets the guard: SYNCHRONIZED locks, PUBLICATION may run the initializer more than
     * once, and NONE has no guard at all.
     */
    fun <T> lazyValue(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** A scope for work tied to the UI, cancelled by its owner. */
    fun createScope(): CoroutineScope = MainScope()

    /** A scope for background work that nothing cancels. */
    fun scope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Cancels the scope's Job. Both scopes made here carry one; a scope without a Job makes cancel
     * throw IllegalStateException.
     */
    fun cancelScope(scope: CoroutineScope) = scope.cancel()

    fun compareInts(a: Int, b: Int): Int = a.compareTo(b)

    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

    @JvmStatic
    fun <T> moveItem(list: MutableList<T>, from: Int, to: Int) {
        // removeAt runs first, so to indexes the list after the removal. Moving from 0 to 2 in
        // [a,b,c,d] removes a to give [b,c,d], then inserts it to give [b,c,a,d].
        list.add(to, list.removeAt(from))
    }

    fun containsPermission(permissions: Array<out String>, permission: String): Boolean =
        permissions.contains(permission)

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    // ---- resources and screen

    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        AppGlobals.appContext.getString(resId, *args)

    /**
     * Without format args the quantity becomes the only argument, so a "%d songs" plural with
     * quantity 3 reads "3 songs". Any args given replace it.
     */
    fun getStringPlurals(resId: Int, quantity: Int, vararg args: Any?): String =
        AppGlobals.appContext.resources.getQuantityString(resId, quantity, *args.ifEmpty { arrayOf(quantity) })

    /**
     * Adds 0.5 before truncating to round the result. For example, 10 dp at density 2.75 is 27.5 +
     * 0.5, which gives 28 px. The density comes from the system resources, not from a context.
     */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Keeps the fraction unrounded: 10f at density 2.75 gives 27.5f.
     */
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int {
        // Looks the framework's status_bar_height dimension up by name. An id of 0 means no such
        // resource, and the height is then reported as 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** -1 no network, 1 cellular, 2 Wi-Fi or Ethernet, 3 any other transport. */
    fun getNetworkType(capabilities: NetworkCapabilities?): Int = when {
        capabilities == null -> -1
        // Cellular is checked first, so a network that reports both cellular and Wi-Fi transports
        // counts as 1.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 2
        else -> 3
    }

    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getActiveNetwork needs the ACCESS_NETWORK_STATE permission. The result is classified by
        // the overload that takes capabilities.
        return getNetworkType(manager.getNetworkCapabilities(manager.activeNetwork))
    }

    // ---- toasts (shown on the main thread)

    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // The ResToast is posted rather than run inline, so even a main-thread call defers it
        // until the current main-thread work returns.
        mainHandler.post(ResToast(resId, duration))
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        mainHandler.post(TextToast(message, duration))
    }

    // ---- activities, keyboard and bars

    fun initEditText(editText: EditText) {
        editText.requestFocus()
        // Puts the cursor after the last character; null text gives position 0.
        editText.setSelection(editText.text?.length ?: 0)
    }

    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        // Focus is taken first so the input method serves this view. SHOW_IMPLICIT is a soft
        // request that the system may decline.
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context?, view: View?) {
        // If either argument is null, the call does nothing.
        if (context == null || view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding uses the view's window token, so the view must be attached. Flags 0 hide the
        // keyboard however it was shown.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each call builds a fresh compat controller over the window and decor view; nothing is
     * cached.
     */
    private fun insetsController(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    fun setStatusBarVisible(activity: Activity, visible: Boolean) {
        val controller = insetsController(activity)
        if (visible) controller.show(WindowInsetsCompat.Type.statusBars())
        else controller.hide(WindowInsetsCompat.Type.statusBars())
    }

    /** Hides (or shows again) the system bars; the flag lets the bars come back on a swipe. */
    fun setFullscreen(activity: Activity, fullscreen: Boolean, transientBars: Boolean) {
        val controller = insetsController(activity)
        if (fullscreen) {
            // When transientBars is false, the window keeps whatever bar behavior it already had.
            if (transientBars) {
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // The window flag is set alongside the insets call, and the other branch clears it
            // again.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun enterFullscreen(activity: Activity) = setFullscreen(activity, true, true)

    /**
     * Both shorthands pass transientBars true. On exit the flag has no effect, because only the
     * fullscreen branch reads it.
     */
    fun exitFullscreen(activity: Activity) = setFullscreen(activity, false, true)

    /** Lays the content out behind the bars, as the photo preview does. */
    fun setFullScreen(activity: Activity) {
        // Turning decor fitting off lets the layout extend under the bars; the bars are then
        // hidden with swipe-to-reveal.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setFullscreen(activity, true, true)
    }

    // ---- formatting

    /**
     * "mm:ss" below an hour. From an hour on, "hh:mm:ss" where the seconds count (the seek bar),
     * else "hh:mm". With units the parts read "05m:07s" and "01h:02m".
     */
    fun formatDuration(millis: Long, withUnits: Boolean, withSeconds: Boolean): String {
        // Hours are not capped: 25 hours stays 25, because "%02d" only pads to at least two
        // digits.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        // For example, 3,723,000 ms is 1 h 2 min 3 s, which gives "01:02:03" with seconds,
        // "01h:02m" with units, and otherwise "01:02". 307,000 ms gives "05:07" or "05m:07s".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return when {
            hours == 0L && withUnits -> String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds)
            hours == 0L -> String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            // withSeconds is tested before withUnits, so with both set an hour-long value shows no
            // unit letters.
            withSeconds -> String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            withUnits -> String.format(Locale.getDefault(), "%02dh:%02dm", hours, minutes)
            else -> String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
        }
    }

    /** A MediaStore date in seconds since the epoch, as the device's date and time. */
    fun formatDateTime(seconds: Int): String {
        // The multiplication is done as a Long. 3,000,000 s times 1000 exceeds the Int range and
        // would wrap.
        val date = Date(seconds * 1000L)
        val context = AppGlobals.appContext
        // The date and time parts follow the device's locale and 12/24-hour setting and are joined
        // by one space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }

    /**
     * Skips leading symbols and spaces and keeps the case. "(intro) song" gives 'i'; null, empty
     * or letterless text gives '#'.
     */
    fun getFirstLetter(text: String?): Char = text?.firstOrNull { it.isLetterOrDigit() } ?: '#'

    // ---- media URIs and album art

    fun getContentUri(id: Long): Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)

    fun buildVideoUri(id: Long): Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

    /**
     * Album art is addressed by album id under the media provider's albumart path; loadBitmap
     * hands this URI to the image loader.
     */
    fun getAlbumArtUri(albumId: Long): Uri =
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

    /** Loads an album's art; the callback gets the bitmap, or null when there is none. */
    fun loadBitmap(albumId: Long, context: Context, allowHardware: Boolean, callback: (Bitmap?) -> Unit) {
        // Hardware bitmaps are opt-in here. A success whose drawable is not a BitmapDrawable still
        // calls back with null.
        val request = ImageRequest.Builder(context)
            .data(getAlbumArtUri(albumId))
            .allowHardware(allowHardware)
            .target(
                onSuccess = { callback((it as? android.graphics.drawable.BitmapDrawable)?.bitmap) },
                onError = { callback(null) }
            )
            .build()
        // enqueue returns at once and the callback runs later, which is why NotificationController
        // waits on a CompletableDeferred.
        context.imageLoader.enqueue(request)
    }

    // ---- files

    fun toFile(path: String): File = File(path)

    /**
     * Returns the text after the name's last dot, without the dot, or "" when there is no dot.
     */
    fun getExtension(file: File): String = file.extension

    /** Hidden music folders are kept in the player's preferences. */
    @JvmStatic
    fun isFolderHidden(path: String): Boolean = AnyPlayApplication.musicPrefs.getHiddenPaths()?.contains(path) == true

    /** A path as shown to the user: without the external storage root ("/Music/a"). */
    fun toDisplayPath(path: String): String =
        path.removePrefix(Environment.getExternalStorageDirectory().absolutePath).ifEmpty { "/" }

    /** ".ts" for "seg-1.ts?x=1": the suffix of a segment's name, or "" when it has none. */
    @JvmStatic
    fun toFileSuffix(name: String): String {
        // The query is cut off first so dots inside it are not counted: "seg-1.ts?x=1.5" gives
        // ".ts".
        val clean = name.substringBefore('?')
        val dot = clean.lastIndexOf('.')
        return if (dot >= 0) clean.substring(dot) else ""
    }

    fun createFile(file: File): File {
        // Parent directories are made first, because createNewFile throws IOException when they
        // are missing.
        file.parentFile?.mkdirs()
        // An existing file is left as it is, content included.
        if (!file.exists()) file.createNewFile()
        return file
    }

    /**
     * Matches substrings case-insensitively, so both "application/vnd.apple.mpegurl" and
     * "application/x-mpegURL" count; null is false.
     */
    fun isM3u8Mime(mime: String?): Boolean =
        mime != null && (mime.contains("mpegurl", ignoreCase = true) || mime.contains("m3u8", ignoreCase = true))

    fun scanFile(file: File) {
        // The scan runs asynchronously, with no mime type and no completion callback.
        MediaScannerConnection.scanFile(AppGlobals.appContext, arrayOf(file.absolutePath), null, null)
    }

    /** The first group of the pattern's first match in the text, or null. */
    fun findFirstGroup(text: String, pattern: Pattern): String? =
        pattern.matcher(text).let { if (it.find()) it.group(1) else null }

    /** A playlist entry resolved against the playlist's own URL. */
    fun resolveUrl(base: String, url: String): String = URL(URL(base), url).toString()

    /**
     * Any failure, whether a malformed URL or an I/O error, gives null. The caller must close the
     * returned stream.
     */
    fun openStream(url: String): InputStream? = try {
        URL(url).openStream()
    } catch (e: Exception) {
        null
    }

    /**
     * Fetches and reads an HLS playlist: its version, media sequence, target duration and
     * segments (duration, absolute URL, key and init-map attributes). A master playlist is
     * followed to its first variant; depth counts those hops.
     */
    fun parseM3u8(url: String, headers: Map<String, String>?, depth: Int): MediaPlaylist {
        // Failures while connecting or reading propagate to the caller.
        val connection = URL(url).openConnection()
        // Only HTTPS connections get SystemHostnameVerifier; plain HTTP connections keep the
        // defaults.
        if (connection is HttpsURLConnection) connection.hostnameVerifier = SystemHostnameVerifier.INSTANCE
        headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        // All lines are read, and the reader closed, before parsing starts.
        val lines = connection.getInputStream().bufferedReader().use { it.readLines() }
        val playlist = MediaPlaylist(url)
        playlist.timestamp = System.currentTimeMillis()
        // A single segment object is filled in by tags until a URI line adds it, so an #EXTINF
        // duration applies to the next URI line.
        var segment = MediaSegment()
        var variant = false
        // Key and map state carry across segments: each segment inherits the last #EXT-X-KEY and
        // #EXT-X-MAP until a later tag changes them.
        var keyUri: String? = null
        var iv: String? = null
        var keyFormat: String? = null
        var mapUri: String? = null
        for (raw in lines) {
            val line = raw.trim()
            when {
                line.isEmpty() -> continue
                // Marks the next URI line as a variant stream, which ends this parse.
                line.startsWith("#EXT-X-STREAM-INF") -> variant = true
                // If the pattern does not match, the field keeps its previous value.
                line.startsWith("#EXT-X-VERSION") ->
                    findFirstGroup(line, HlsPatterns.VERSION_PATTERN)?.let { playlist.version = it.toInt() }
                line.startsWith("#EXT-X-MEDIA-SEQUENCE") ->
                    findFirstGroup(line, HlsPatterns.MEDIA_SEQUENCE_PATTERN)?.let { playlist.index = it.toInt() }
                line.startsWith("#EXT-X-TARGETDURATION") ->
                    findFirstGroup(line, HlsPatterns.TARGET_DURATION_PATTERN)?.let { playlist.duration = it.toFloat() }
                line.startsWith("#EXT-X-KEY") -> {
                    val method = findFirstGroup(line, HlsPatterns.METHOD_PATTERN)
                    // METHOD=NONE, or no method at all, clears the key so later segments count as
                    // unencrypted. Otherwise the key URI is resolved against the playlist URL.
                    keyUri = if (method == null || method == "NONE") null
                    else findFirstGroup(line, HlsPatterns.URI_PATTERN)?.let { resolveUrl(url, it) }
                    // The IV and key format are read even for NONE, and stay null when absent.
                    iv = findFirstGroup(line, HlsPatterns.IV_PATTERN)
                    keyFormat = findFirstGroup(line, HlsPatterns.KEY_FORMAT_PATTERN)
                }
                // A later #EXT-X-MAP replaces the init map for the segments that follow; once set,
                // the map is never cleared.
                line.startsWith("#EXT-X-MAP") ->
                    mapUri = findFirstGroup(line, HlsPatterns.URI_PATTERN)?.let { resolveUrl(url, it) }
                // If the pattern finds no duration, the segment's duration is 0.
                line.startsWith("#EXTINF") ->
                    segment.duration = findFirstGroup(line, HlsPatterns.EXTINF_PATTERN)?.toFloat() ?: 0f
                // Reached only after the specific tags, so every other tag, such as #EXTM3U or
                // #EXT-X-ENDLIST, is skipped.
                line.startsWith("#") -> continue
                // Follows only the first variant and returns its playlist, discarding this one.
                // depth is passed on incremented and not otherwise read here.
                variant -> return parseM3u8(resolveUrl(url, line), headers, depth + 1)
                else -> {
                    // A relative line such as "seg1.ts" resolves to the playlist URL's directory
                    // plus "seg1.ts", while name keeps the line as written.
                    segment.url = resolveUrl(url, line)
                    segment.name = line
                    // The index is the position among the segments added, starting at 0, and is
                    // separate from the media sequence number.
                    segment.index = playlist.segments.size
                    segment.keyUri = keyUri
                    segment.iv = iv
                    segment.keyFormat = keyFormat
                    // The encryption and init flags follow from whether a key or map URI is
                    // currently in force.
                    segment.isEncrypted = keyUri != null
                    segment.mapUri = mapUri
                    segment.hasInit = mapUri != null
                    playlist.segments.add(segment)
                    // A fresh object is started so the added segment is not changed by later tags.
                    segment = MediaSegment()
                }
            }
        }
        return playlist
    }

    /** What a HEAD request tells of a resource: its length in bytes, -1 when unknown. */
    class HeadInfo(val length: Long)

    /** Sends a HEAD request with the headers; a timeout of 0 waits without limit. */
    fun fetchHeadInfo(url: String, headers: Map<String, String>?, timeoutMillis: Int): HeadInfo = try {
        /**
         * A malformed URL throws MalformedURLException, which is an IOException, so it yields -1.
         */
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "HEAD"
            // The one timeout bounds both connecting and each read.
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // Reading responseCode is what sends the request. Any 2xx or 3xx status reads
            // Content-Length, which is itself -1 when the server sends none; other statuses give
            // -1.
            val length = if (connection.responseCode in 200..399) connection.contentLengthLong else -1L
            HeadInfo(length)
        } finally {
            // Disconnect runs on every path, including when reading the status throws.
            connection.disconnect()
        }
    } catch (e: IOException) {
        // Connect and read failures, timeouts included, yield -1 instead of propagating.
        HeadInfo(-1)
    }

    /**
     * Writes, in dir, a local playlist whose entries are the downloaded segment files, in playlist
     * order; the merger reads it.
     */
    fun mp4File(dir: String, playlist: MediaPlaylist): File {
        // The name is fixed, so a second call for the same dir overwrites the earlier playlist.
        val file = File(dir, "local.m3u8")
        file.bufferedWriter().use { out ->
            out.write("#EXTM3U\n#EXT-X-VERSION:${playlist.version}\n")
            // The target duration is truncated to an integer, so 9.9 becomes 9; the media sequence
            // is the parsed playlist's index.
            out.write("#EXT-X-TARGETDURATION:${playlist.duration.toInt()}\n#EXT-X-MEDIA-SEQUENCE:${playlist.index}\n")
            for (segment in playlist.segments) {
                // Each entry is the absolute path of the segment's initFileName inside dir, with
                // the duration as parsed.
                out.write("#EXTINF:${segment.duration},\n${File(dir, segment.initFileName).absolutePath}\n")
            }
            // The end tag marks the list as complete, not live, to HLS readers.
            out.write("#EXT-X-ENDLIST\n")
        }
        return file
    }

    // ---- sharing

    private fun share(activity: Activity, uri: Uri, type: String) {
        // The read-URI grant lets the receiving app open a content URI it would otherwise have no
        // access to.
        val intent = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A chooser with no title lets the user pick the receiving app each time.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * The wildcard type lets any app that accepts audio receive the file.
     */
    fun shareAudio(activity: Activity, uri: Uri) = share(activity, uri, "audio/*")

    fun shareVideo(activity: Activity, uri: Uri) = share(activity, uri, "video/*")
}
