/*
 * Checks CoroutineUtils helpers with fixed inputs: duration text, network type from transport, and
 * HLS playlist parsing from file URIs with its rewrite to local segment files. It also checks file
 * suffixes.
 */
package app.util.file

import android.net.NetworkCapabilities
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CoroutineUtilsTest {

    @Test
    fun durationsKeepSecondsBelowAnHourAndOnTheSeekBar() {
        assertEquals("00:00", CoroutineUtils.formatDuration(0L, false, false))
        assertEquals("03:07", CoroutineUtils.formatDuration(187_000L, false, false))
        assertEquals("03m:07s", CoroutineUtils.formatDuration(187_000L, true, false))
        // 1 h 2 min 5 s
        assertEquals("01:02:05", CoroutineUtils.formatDuration(3_725_000L, false, true))
        // With unit letters and without the seek-bar flag, an hour or more drops the seconds, so
        // 3,725,000 ms reads 01h:02m.
        assertEquals("01h:02m", CoroutineUtils.formatDuration(3_725_000L, true, false))
    }

    /**
     * Robolectric's shadow builds the capabilities and adds each given transport.
     */
    private fun capabilities(vararg transports: Int): NetworkCapabilities {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { org.robolectric.Shadows.shadowOf(capabilities).addTransportType(it) }
        return capabilities
    }

    @Test
    fun networkTypeTellsCellularFromWifiAndNone() {
        assertEquals(-1, CoroutineUtils.getNetworkType(null as NetworkCapabilities?))
        assertEquals(1, CoroutineUtils.getNetworkType(capabilities(NetworkCapabilities.TRANSPORT_CELLULAR)))
        assertEquals(2, CoroutineUtils.getNetworkType(capabilities(NetworkCapabilities.TRANSPORT_WIFI)))
        // A transport that is neither cellular nor wifi maps to 3, while null maps to -1.
        assertEquals(3, CoroutineUtils.getNetworkType(capabilities(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
    }

    @Test
    fun hlsPlaylistIsFollowedToItsVariantAndWrittenBackAsLocalSegments() {
        val dir = createTempDirectory().toFile()
        // The master lists one variant by a relative path, which the parser resolves against the
        // master's URI and follows.
        File(dir, "master.m3u8").writeText("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n")
        File(dir, "low").mkdir()
        File(dir, "low/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:7\n" +
                "#EXTINF:9.5,\nseg0.ts\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXTINF:4.5,\nseg1.ts?t=1\n#EXT-X-ENDLIST\n"
        )

        val playlist = CoroutineUtils.parseM3u8(File(dir, "master.m3u8").toURI().toString(), null, 0)

        // The index comes from EXT-X-MEDIA-SEQUENCE, here 7.
        assertEquals(7, playlist.index)
        assertEquals(listOf("seg0.ts", "seg1.ts?t=1"), playlist.segments.map { it.url.substringAfterLast('/') })
        assertEquals(File(dir, "low/seg0.ts").toURI().toString(), playlist.segments[0].url)
        // The key line sits between the two segments, so only the segment after it counts as
        // encrypted.
        assertEquals(listOf(false, true), playlist.segments.map { it.isEncrypted })
        // The durations 9.5 + 4.5 sum to 14.
        assertEquals(14L, playlist.totalDuration)

        val local = CoroutineUtils.mp4File(dir.path, playlist).readLines().filter { !it.startsWith("#") }
        // The rewritten playlist names local files init_video_0.ts and init_video_1.ts in the
        // given directory. They are numbered from 0 by position, not from the media sequence 7.
        assertEquals(listOf(File(dir, "init_video_0.ts").path, File(dir, "init_video_1.ts").path), local)
    }

    @Test
    fun segmentSuffixDropsTheQuery() {
        // Here the only other dot is in the query, and the query is cut off before the suffix is
        // taken.
        assertEquals(".ts", CoroutineUtils.toFileSuffix("seg-12.ts?token=a.b"))
        assertEquals("", CoroutineUtils.toFileSuffix("segment"))
    }
}
