/*
 * A local HTTP server on a free port serves a 5000-byte body and a 404. Each test fakes storage
 * stats, creates tasks against the server, and polls the repository until a task reaches 8 or 6.
 * The full download is expected to end at 8 and the missing file at 6.
 */
package app.browser.downloader.core

import android.os.Looper
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository
import app.browser.utils.icon.StorageHelper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * A task created as the browser creates one is started through the download manager and ends
 * with the file on disk and the task done (status 8).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobTest {
    /**
     * The bytes repeat 0..250, so a file that is cut short, shifted or doubled differs from the
     * body.
     */
    private val body = ByteArray(5000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system choose a free port, and server.address.port puts it into the URLs.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/clip.bin") { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            // A HEAD request gets the length header with no body, since -1 tells
            // sendResponseHeaders there is none.
            if (exchange.requestMethod == "HEAD") {
                exchange.responseHeaders.add("Content-Length", body.size.toString())
                exchange.sendResponseHeaders(200, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        createContext("/gone.bin") { exchange ->
            exchange.sendResponseHeaders(404, 9)
            exchange.responseBody.use { it.write("not found".toByteArray()) }
            exchange.close()
        }
        start()
    }

    /**
     * Each test instance starts its own server, so each one is stopped at once with no delay.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun aStartedTaskDownloadsTheFileAndEndsDone() = runBlocking {
        // The storage root is given fake block counts, so StatFs queries under Robolectric see
        // free space.
        ShadowStatFs.registerStats(StorageHelper.getStorageRoot(), 1000, 1000, 1000)
        val dir = createTempDirectory().toFile()
        val url = "http://localhost:${server.address.port}/clip.bin"

        assertEquals(8, download(url, dir, "clip.bin"))
        assertArrayEquals(body, File(dir, "clip.bin").readBytes())
    }

    @Test
    fun aResumedTaskThatTheServerSendsWholeIsNotAppendedAndAMissingFileFails() = runBlocking {
        ShadowStatFs.registerStats(StorageHelper.getStorageRoot(), 1000, 1000, 1000)
        val dir = createTempDirectory().toFile()
        // Part of the file is already on disk; this server ignores the range and sends it all.
        File(dir, "resumed.bin").writeBytes(body.copyOf(2000))

        assertEquals(8, download("http://localhost:${server.address.port}/clip.bin", dir, "resumed.bin"))
        // A match means the 2000 bytes already there were replaced, not kept in front of the 5000
        // sent.
        assertArrayEquals(body, File(dir, "resumed.bin").readBytes())

        assertEquals(6, download("http://localhost:${server.address.port}/gone.bin", dir, "gone.bin"))
    }

    /** Creates a task as the browser does, starts it and gives the status it ends with. */
    private suspend fun download(url: String, dir: File, name: String): Int {
        val task = TaskEntity.createTask(url, dir.path, name, status = 1)
        DownloadManager.startTask(task.taskId)
        var status = -1
        // The loop polls up to 100 times, 100 ms apart, for about ten seconds. On timeout it
        // returns the last status seen, and the assertion fails.
        for (i in 0 until 100) {
            // This runs work the download posted to the main looper, which Robolectric does not
            // run by itself.
            shadowOf(Looper.getMainLooper()).idle()
            // !! fails the test if the task is no longer in the repository.
            status = TaskRepository.getTaskById(task.taskId)!!.status
            if (status == 8 || status == 6) break
            Thread.sleep(100)
        }
        return status
    }
}
