package com.obdator.play

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.renrafen.lib.update.AppUpdateRecoverManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The update check reads the message that the update source (a server on this machine) holds and
 * shows it over the main screen at each start, until the user skips that version.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val message = """{"title":"Version 2","info":"Faster downloads","action":"Update","versionCode":2,"force":false}"""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/update.json") { exchange ->
            val body = message.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(AppUpdateRecoverManager.SOURCE_PROPERTY)
    }

    /** One start of the app: the main screen shows, and the dialog it gets, if any. */
    private fun start(): AlertDialog? {
        val before = ShadowDialog.getLatestDialog()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { ShadowDialog.getLatestDialog() !== before }
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
    }

    @Test
    fun theServedMessageShowsAtEachStartUntilSkipped() {
        System.setProperty(AppUpdateRecoverManager.SOURCE_PROPERTY, "http://127.0.0.1:${server.address.port}/update.json")

        // Cancelled twice; the third showing offers skip, which is taken.
        for (showing in 1..3) {
            if (showing > 1) AppUpdateRecoverManager.getInstance().startWork() // as each start of the app does
            val dialog = start()!!
            assertEquals("Version 2" to "Faster downloads", shadowOf(dialog).title to shadowOf(dialog).message)
            val skip = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            assertEquals(showing == 3, skip.visibility == View.VISIBLE)
            (if (showing < 3) dialog.getButton(DialogInterface.BUTTON_NEGATIVE) else skip).performClick()
        }

        AppUpdateRecoverManager.getInstance().startWork()
        assertEquals(null, start())
    }
}
