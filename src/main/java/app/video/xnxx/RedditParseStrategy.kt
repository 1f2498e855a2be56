/*
 * Extracts playable media from an already fetched Reddit page on the IO dispatcher. parseVideo
 * reads the HTML with Jsoup and tries three player element shapes in turn. A GIF player yields a
 * single mp4 result. The other two yield a stream URL whose directory is used to fetch
 * DASHPlaylist.mpd, which MpdParser turns into adaptation sets. Each representation becomes a
 * VideoInfo2 with an absolute URL, and the list is sorted with ResolutionComparator before being
 * wrapped in a MediaResult keyed by the page URL.
 */
package app.video.xnxx

import android.util.Xml
import app.util.file.CoroutineUtils
import app.toast.LogUtils
import app.browser.video.MediaInfo
import app.browser.video.MediaResult
import app.browser.video.VideoInfo2
import j.b.c.n.l.l.dash.MPDList
import j.b.c.n.l.l.dash.MpdParser
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

class RedditParseStrategy : VideoStrategy {
    override suspend fun parseVideo(url: String, html: String?): MediaResult? =
        withContext(Dispatchers.IO) {
            // 去掉url后面的参数
            val end = url.indexOf("?")
            val start =
                url.substring(0, if (end != -1) end else url.length)
            if (start == "https://www.reddit.com/") return@withContext null
            if (html.isNullOrEmpty()) return@withContext null
            LogUtils.logDebug(this@RedditParseStrategy, "parse reddit Video: $url")
            var pair: Pair<String?, String>? // 封面url,第一个url
            val htmlDoc = Jsoup.parse(html, "")
            val selector = "video[class=HTML5StreamPlayer__video__regular]"
            pair =
                htmlDoc.select(selector).firstOrNull()?.let {
                    val poster = it.attr("poster")
                    var url = ""
                    val child =
                        it.children().firstOrNull { n -> // find source
                            n.attr("type") == "application/dash+xml"
                        } ?: return@let null
                    url = child.attr("src")
                    poster to url
                }
            if (pair?.second.isNullOrEmpty()) { //reddit 一种变种
                // Takes the first player element's poster and src; each mapped pair is non-null,
                // so firstNotNullOfOrNull simply picks the first one even when its src is empty.
                pair = htmlDoc.getElementsByTag("r-shreddit-player").map {
                    val poster = it.attr("poster")
                    val url = it.attr("src")
                    poster to url
                }.firstNotNullOfOrNull { it }
            }
            //查找mp4
            var mp4url = pair?.second
            if (mp4url.isNullOrEmpty()) { //reddit 一种变种
                // Reached whenever no non-empty stream URL was found above; with no gif player
                // element the method returns null.
                pair = htmlDoc.getElementsByTag("r-shreddit-gif-player").map {
                    val poster = it.attr("poster")
                    val url = it.attr("src")
                    poster to url
                }.firstNotNullOfOrNull { it } ?: return@withContext null
                mp4url = pair?.second
                if (mp4url.isNullOrEmpty()) return@withContext null
                val title = getTitle(htmlDoc) ?: "RedditGIF"
                // GIF results carry one mp4 entry labelled auto and need no manifest lookup.
                return@withContext MediaResult(
                    url, 1, mapOf(
                        url to MediaInfo(
                            title, listOf(
                                VideoInfo2(
                                    "video/mp4",
                                    "auto", mp4url
                                )
                            ), pair?.first.isNullOrEmpty(), pair?.first.orEmpty()
                        )
                    )
                )
            }
            //以下是mpd视频
            val dash = pair?.second.orEmpty()
            if (dash.isEmpty()) return@withContext null
            val i = dash.lastIndexOf("/")
            val hostUrl = dash.substring(0, if (i != -1) i else dash.length)
            val mpdUrl = "$hostUrl/DASHPlaylist.mpd"
            val parser = MpdParser()
            val mpdFile = try {
                // Any network or XML error is printed and turns into a null result instead of
                // propagating.
                CoroutineUtils.openStream(mpdUrl)?.use { stream ->
                    stream.let {
                        val xmlParser: XmlPullParser = Xml.newPullParser()
                        val input: InputStream = it
                        // Namespaces are off, so tags are matched by their plain names such as MPD
                        // and Period.
                        xmlParser.setFeature(
                            XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                            false
                        )
                        xmlParser.setInput(input, null)
                        // Moves to the root start tag, which parseAdaptationSets requires to be
                        // MPD.
                        xmlParser.nextTag()
                        MPDList(mpdUrl, parser.parseAdaptationSets(xmlParser))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return@withContext null
            // Only audio and video sets contribute; base URLs are joined to hostUrl, and a video
            // label is the height plus p, e.g. "720" gives "720p".
            val allPlaylist = mpdFile.adaptationSets.flatMapTo(mutableListOf<VideoInfo2>()) { set ->
                when (set.contentType) {
                    "audio" -> {
                        set.representations.map { representation ->
                            VideoInfo2(
                                set.mimeType,
                                "audio", "$hostUrl/${representation.baseUrl}"
                            )
                        }
                    }
                    "video" -> {
                        set.representations.map { representation ->
                            VideoInfo2(
                                set.mimeType,
                                "${representation.height}p",
                                "$hostUrl/${representation.baseUrl}"
                            )
                        }
                    }
                    else -> emptyList()
                }
            }
            // An empty manifest yields null rather than a result with no entries.
            if (allPlaylist.isEmpty()) return@withContext null
            if (allPlaylist.size > 1) {
                allPlaylist.sortWith(ResolutionComparator())
            }
            MediaResult(
                url, 1, mapOf(
                    url to MediaInfo(
                        getTitle(htmlDoc) ?: "DASHPlay",
                        allPlaylist, pair?.first.isNullOrEmpty(), pair?.first.orEmpty()
                    )
                )
            )
        }

    private fun getTitle(document: Document): String? {
        val list = document.getElementsByTag("title")
        return if (list.isEmpty()) null else list[0].text()
    }
}
