/*
 * Turns a video page's HTML into a MediaResult. It takes the first script under the
 * video-player-bg element that mentions HTML5Player. From that script it pulls the HLS master URL,
 * thumbnail and title by regex, then downloads the master playlist and lists its variants as
 * VideoInfo2 entries. An empty page, no player element, or no such script gives null.
 */
package app.video.xnxx

import app.util.file.CoroutineUtils

import app.browser.video.MediaInfo
import app.browser.video.MediaResult
import app.browser.video.VideoInfo2
import j.b.c.n.l.l.m3u8.M3U8List
import j.b.c.n.l.l.m3u8.M3U8Play
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Comparator
import java.util.regex.Pattern
import kotlin.math.round

class XnxxParseStrategy : VideoStrategy {

    /**
     * Each pattern captures the single-quoted argument of one player setter; the title may contain
     * spaces, while the URLs may not.
     */
    private val VideoHLSPattern = Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*")
    private val ThumbUrlPattern = Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*")
    private val VideoTitlePattern = Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*")

    override suspend fun parseVideo(url: String, html: String?): MediaResult? {
        return withContext(Dispatchers.IO) {
            if (html.isNullOrEmpty()) return@withContext null
            val doc = Jsoup.parse(html)

            val videoPlayerBg = doc.getElementsByClass("video-player-bg").first() ?: return@withContext null

            // For #EXT-X-STREAM-INF:BANDWIDTH=1000,RESOLUTION=1280x720,CODECS=x the group is
            // 1280x720; a tag with nothing after RESOLUTION does not match, and with several
            // attributes after it the greedy group runs to the last comma.
            val p = Pattern.compile("#EXT-X-STREAM-INF:\\S*,RESOLUTION=(\\S+),\\S*")

            for (element in videoPlayerBg.getElementsByTag("script")) {
                val data = element.data()
                if (data.isEmpty() || !data.contains("HTML5Player")) {
                    continue
                }

                val videoHls = extractGroup(data, VideoHLSPattern)
                val thumbUrl = extractGroup(data, ThumbUrlPattern) ?: ""
                val videoTitle = extractGroup(data, VideoTitlePattern) ?: ""

                // A missing HLS URL or a failed download leaves listVideo empty, yet a result with
                // no videos is still returned for this script.
                val list = if (videoHls.isNullOrEmpty()) null else parseM3U8(videoHls, p)

                val listVideo = mutableListOf<VideoInfo2>()
                if (list != null) {
                    // the sorted copy is not used; the loop below walks the original order
                    list.m3u8Plays.sortedWith(VariantDescComparator())

                    for (play in list.m3u8Plays) {
                        // A nonzero width labels the height rounded to the nearest ten: 718 gives
                        // round(71.8) = 72, so 720p; a height that is not a number makes toInt
                        // throw out of parseVideo.
                        var quality = when (play.getWidth()) {
                            0 -> "auto"
                            // the label names the lines, the height after the "x" of "1280x720"
                            else -> "${round(play.resolution.substringAfter("x").toInt() / 10f).toInt() * 10}p"
                        }
                        listVideo.add(VideoInfo2("video/m3u8", quality, play.url))
                    }
                }

                if (listVideo.size > 1) {
                    listVideo.sortWith(SourceDescComparator())
                }

                return@withContext MediaResult(
                    url, 1, mapOf(
                        url to MediaInfo(
                            fileName = videoTitle,
                            isBitmapThumbnail = thumbUrl.isNullOrEmpty(),
                            thumbnailUrl = thumbUrl,
                            videos = listVideo,
                        )
                    )
                )
            }
            return@withContext null
        }
    }

    /**
     * Returns the single group of the first match, or null when the text does not match or the
     * pattern has other than one group.
     */
    private fun extractGroup(string: String, pattern: Pattern): String? {
        pattern.matcher(string).also {
            if (it.find() && it.groupCount() == 1) {
                return it.group(1)
            }
            return null
        }
    }

    private fun parseM3U8(videoHls: String, p: Pattern): M3U8List? {
        return try {
            // A null stream makes the whole result null; any exception while reading is printed
            // and also gives null, so callers see no playlist rather than an error.
            CoroutineUtils.openStream(videoHls)?.use { stream ->
                BufferedReader(InputStreamReader(stream)).use {
                    val list = mutableListOf<M3U8Play>()

                    var line = it.readLine()

                    while (line != null) {
                        // Only stream-info tags add variants; other #EXT tags and lines not
                        // starting with #EXT are skipped.
                        line.trim().let { aux ->
                            if (aux.isNotEmpty() && aux.startsWith("#EXT")) {
                                if (aux.startsWith("#EXT-X-STREAM-INF")) {
                                    val width = CoroutineUtils.findFirstGroup(aux, p) ?: ""
                                    // the variant's URI is on the line after the tag
                                    val url = CoroutineUtils.resolveUrl(videoHls, it.readLine())
                                    list.add(M3U8Play(url, width))
                                }
                            }

                            line = it.readLine()
                        }
                    }

                    M3U8List(videoHls, list)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private class VariantDescComparator : Comparator<M3U8Play> {
        override fun compare(o1: M3U8Play, o2: M3U8Play): Int {
            return o2.getWidth().compareTo(o1.getWidth())
        }
    }

    /**
     * Numeric labels sort highest first; when either label is not a number, reverse string order
     * applies, so auto sorts ahead of labels such as 720p.
     */
    private class SourceDescComparator : Comparator<VideoInfo2> {
        override fun compare(o1: VideoInfo2, o2: VideoInfo2): Int {
            val q1 = o1.quality.removeSuffix("p").toIntOrNull()
            val q2 = o2.quality.removeSuffix("p").toIntOrNull()
            if (q1 != null && q2 != null) {
                return q2.compareTo(q1)
            }
            return o2.quality.compareTo(o1.quality)
        }
    }
}
