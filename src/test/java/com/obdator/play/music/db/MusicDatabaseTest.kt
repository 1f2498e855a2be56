/*
 * Tests the music DAO directly: songs are inserted, getVisible returns those at least a given
 * length, and hiding a folder drops its songs. A second test makes the test media store refuse
 * reads and checks that a full sync leaves the stored song in place.
 */
package com.obdator.play.music.db

import app.history.entity.MusicUpdate
import app.music.db.MusicMediaStore
import com.obdator.play.TestMediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The music table that Room generates from MusicEntity holds what the scanner inserts. */
@RunWith(RobolectricTestRunner::class)
class MusicDatabaseTest {

    /**
     * Builds a song row with an id-based title and file name under folder. duration is in
     * milliseconds and is what the length filter compares.
     */
    private fun song(id: Long, folder: String, duration: Long) = MusicUpdate(
        id, "t$id", "t$id.mp3", null, "artist", null, "album", null, null,
        "$folder/t$id.mp3", folder, duration, 0, 1000L, "audio/mpeg"
    )

    @Test
    fun insertedSongsAreVisibleUntilTheirFolderIsHiddenAndShortOnesAreFiltered() = runBlocking {
        val database = MusicDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // The database object outlives a test; start from empty tables.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        val dao = database.musicDao()
        dao.insertAll(listOf(song(1, "/Music", 240_000), song(2, "/Music", 10_000), song(3, "/Podcasts", 600_000)))

        // With a 30,000 ms minimum, song 2 at 10,000 ms is left out, while 240,000 and 600,000
        // pass.
        val visible = withContext(Dispatchers.IO) { dao.getVisible(30_000L) }
        assertEquals(listOf(1L, 3L), visible.map { it.id }.sorted())

        // Marking /Podcasts not visible removes song 3, leaving only song 1.
        dao.updateVisibilityByFolders(false, arrayOf("/Podcasts"))
        assertEquals(listOf(1L), withContext(Dispatchers.IO) { dao.getVisible(30_000L) }.map { it.id })
    }

    @Test
    fun aSyncThatCannotReadTheDeviceSongsKeepsTheStoredOnes() = runBlocking {
        val database = MusicDatabase.getDatabase(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) { database.clearAllTables() }
        val dao = database.musicDao()
        dao.insertAll(listOf(song(1, "/Music", 240_000)))

        TestMediaStore.install()
        // With refused set, the sync cannot read the device's songs, and the stored song must
        // survive that failure.
        TestMediaStore.refused = true
        MusicMediaStore(RuntimeEnvironment.getApplication()).updateAllMusic()

        assertEquals(listOf(1L), withContext(Dispatchers.IO) { dao.getVisible(30_000L) }.map { it.id })
    }
}
