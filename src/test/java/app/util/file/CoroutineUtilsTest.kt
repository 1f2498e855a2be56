package app.util.file

import android.net.NetworkCapabilities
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
        assertEquals("01h:02m", CoroutineUtils.formatDuration(3_725_000L, true, false))
    }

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
        assertEquals(3, CoroutineUtils.getNetworkType(capabilities(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
    }

    @Test
    fun segmentSuffixDropsTheQuery() {
        assertEquals(".ts", CoroutineUtils.toFileSuffix("seg-12.ts?token=a.b"))
        assertEquals("", CoroutineUtils.toFileSuffix("segment"))
    }
}
