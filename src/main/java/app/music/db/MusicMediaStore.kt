/*
 * Reads songs and genres from the platform MediaStore audio tables, turns each row into a
 * MusicUpdate and passes the results to the app's repositories. Every song query goes through
 * querySongsInto, which always adds the filter is_music = 1 AND duration > 0, and every cursor is
 * turned into MusicUpdate objects by readSongs. collectGenreMembers reads the genre list and then
 * runs one member query per genre. updateAllMusic runs a full pass in this order: device songs,
 * repository deletes and inserts, then genre membership; updateMusicById refreshes only the given
 * ids. Only the two suspend methods switch to Dispatchers.IO; the others block on the caller's
 * thread.
 */
package app.music.db

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import app.history.entity.MusicUpdate
import app.history.entity.DeviceMusicGenreUpdate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * appContext is used only for its contentResolver in every query below.
 */
class MusicMediaStore(private val appContext: Context) {

    /**
     * The four repository singletons are looked up once, at construction. updateAllMusic hands the
     * same id array to each one's dao, and only songRepository also receives inserts and genre
     * updates.
     */
    private val songRepository =
            com.obdator.play.music.db.repository.MusicRepository.getInstance()

    private val playlistRepository =
            com.obdator.play.music.db.repository.FavoritesRepository.getInstance()

    private val artistRepository =
            com.obdator.play.music.db.repository.PlayHistoryRepository.getInstance()

    private val albumRepository =
            com.obdator.play.music.db.repository.PlaylistMusicRepository.getInstance()

    /**
     * جلب جميع الأنواع + الأغاني الخاصة بكل نوع،
     * مع إضافة معرّف كل نوع إلى onGenreFound إن وُجدت.
     */
    fun collectGenreMembers(
        localId: Long? = null,
        callToServer: MutableList<MusicUpdate> = mutableListOf(),
        onGenreFound: MutableList<Long>? = null
    ): List<MusicUpdate> {
        // result is the caller's list itself, not a copy, so rows are appended to whatever
        // callToServer already holds and that same object is returned. The default creates a fresh
        // empty list on each call.
        val result = callToServer

        try {
            val genreUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Audio.Genres._ID,
                MediaStore.Audio.Genres.NAME
            )

            val cursor: Cursor? = appContext.contentResolver.query(
                genreUri,
                projection,
                null,
                null,
                null
            )

            // A null genre cursor is skipped here, so result and onGenreFound are returned
            // unchanged.
            cursor?.use { genresCursor ->
                val idCol =
                    genresCursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)
                val nameCol =
                    genresCursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)

                while (genresCursor.moveToNext()) {
                    val genreId = genresCursor.getLong(idCol)
                    val genreName = genresCursor.getString(nameCol)

                    // The genre id is recorded before its members are read, so a genre with no
                    // matching songs still appears in onGenreFound. updateAllMusic relies on this
                    // list, not on result, to decide which genres still exist.
                    onGenreFound?.add(genreId)

                    // استعمال URI مخصص لجلب الأعضاء داخل نوع معيّن
                    val membersUri: Uri =
                        MediaStore.Audio.Genres.Members.getContentUri(
                            "external",
                            genreId
                        )

                    // With localId the member query is narrowed to one song, so each genre
                    // containing it adds a single entry; for localId 42 the clause ends in _id =
                    // 42. Without it every music member is read, so a song in two genres yields
                    // two entries.
                    val selection = if (localId != null) {
                        "${MediaStore.Audio.Media.IS_MUSIC} = 1 AND ${MediaStore.Audio.Media.DURATION} > 0 AND ${MediaStore.Audio.Media._ID} = $localId"
                    } else {
                        "${MediaStore.Audio.Media.IS_MUSIC} = 1 AND ${MediaStore.Audio.Media.DURATION} > 0"
                    }

                    val songCursor: Cursor? = appContext.contentResolver.query(
                        membersUri,
                        getSongProjection(),
                        selection,
                        null,
                        null
                    )

                    // readSongs closes each per-genre cursor before the next genre is read, and
                    // every row it adds is tagged with this genre's id and name.
                    readSongs(songCursor, result, genreId, genreName)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a column missing for getColumnIndexOrThrow, ends the whole
            // genre scan. Whatever was already added to result and onGenreFound is kept and
            // returned.
            e.printStackTrace()
        }

        return result
    }

    /**
     * readSongs looks up each of these columns by name with getColumnIndexOrThrow, so a cursor
     * built without one of them makes it throw.
     */
    fun getSongProjection(): Array<String> = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.ARTIST_ID,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.MIME_TYPE
    )

    /**
     * الدالة التي تقرأ Cursor وتحوّله إلى قائمة من MusicUpdate،
     * ثم تغلق الـ Cursor.
     */
    @WorkerThread
    fun readSongs(
        songCursor: Cursor?,
        songList: MutableList<MusicUpdate>,
        genreId: Long? = null,
        genreName: String? = null,
    ) {
        // A null cursor adds nothing. Otherwise use closes the cursor when reading ends, even if a
        // column lookup throws.
        songCursor?.use {
            val localIdCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val titleCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            val displayNameCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val artistIdCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)
            val artistCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            val albumIdCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            val albumCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
            val songUrlCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val durationCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val lastUpdatedCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
            val songSizeCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val songMimeTypeCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)

            while (it.moveToNext()) {
                val localId = it.getLong(localIdCol)
                val title = it.getString(titleCol)
                val displayName = it.getString(displayNameCol)
                val artistId = it.getLong(artistIdCol)
                val artist = it.getString(artistCol)
                val albumId = it.getLong(albumIdCol)
                val album = it.getString(albumCol)
                val songUrl = it.getString(songUrlCol)
                val duration = it.getLong(durationCol)
                val lastUpdated = it.getInt(lastUpdatedCol)
                val songSize = it.getLong(songSizeCol)
                val songMimeType = it.getString(songMimeTypeCol)
                // folderPath is the parent directory of DATA: for example, /sdcard/Music/a.mp3
                // gives /sdcard/Music. It stays null when DATA is null.
                val folderPath = songUrl?.let { path -> File(path).parent }

                // genreId and genre stay null unless the caller passes them, and querySongsInto
                // never does.
                songList += MusicUpdate(
                    id = localId,
                    title = title,
                    displayName = displayName,
                    artistId = artistId,
                    artist = artist,
                    albumId = albumId,
                    album = album,
                    genreId = genreId,
                    genre = genreName,
                    filePath = songUrl,
                    folderPath = folderPath,
                    duration = duration,
                    dateUpdate = lastUpdated,
                    size = songSize,
                    mimeType = songMimeType
                )
            }
        }
    }

    @WorkerThread
    fun querySongs(
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        songList: MutableList<MusicUpdate>? = null,
        limit: Int? = null
    ): List<MusicUpdate> {
        // The Boolean from querySongsInto is dropped, so a failed query just returns the list with
        // nothing added. If songList is given, rows are appended to it and that same list is
        // returned.
        val result = songList ?: mutableListOf()
        querySongsInto(result, selection, selectionArgs, limit)
        return result
    }

    /** Adds the matching songs to [result]; false when the query failed or gave no cursor. */
    @WorkerThread
    private fun querySongsInto(
        result: MutableList<MusicUpdate>,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        limit: Int? = null
    ): Boolean {
        try {
            val projection = getSongProjection()

            // A caller selection is joined to the fixed filter with AND. For example, "artist_id =
            // ?" becomes is_music = 1 AND duration > 0 AND artist_id = ?, and its ? marks are
            // filled from selectionArgs.
            val finalSelection =
                if (selection != null)
                    "${MediaStore.Audio.Media.IS_MUSIC} = 1 AND ${MediaStore.Audio.Media.DURATION} > 0 AND $selection"
                else
                    "${MediaStore.Audio.Media.IS_MUSIC} = 1 AND ${MediaStore.Audio.Media.DURATION} > 0"

            // From Android Q the arguments go into a Bundle, where the limit is its own
            // QUERY_ARG_LIMIT key and no sort order is set.
            val songCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle()
                if (limit != null) {
                    queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                }

                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, finalSelection)

                if (selectionArgs != null) {
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }

                appContext.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    queryArgs,
                    null
                )
            } else {
                // في الإصدارات الأقدم يُلحق LIMIT بترتيب الفرز
                val sortOrder = if (limit != null) {
                    "${MediaStore.Audio.Media.TITLE_KEY} LIMIT $limit"
                } else null

                // For limit 50 the sort order becomes title_key LIMIT 50, so limited results are
                // also ordered by title key. Without a limit no order is requested.
                appContext.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    finalSelection,
                    selectionArgs,
                    sortOrder
                )
            }

            readSongs(songCursor, result)
            // true means a cursor came back and was read, even when it held zero rows. So a device
            // with no songs still returns true, while a null cursor or any exception returns
            // false.
            return songCursor != null
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * مزامنة قاعدة البيانات مع جميع الأغاني والأنواع الموجودة في MediaStore.
     */
    suspend fun updateAllMusic() {
        withContext(Dispatchers.IO) {

            // 1. جميع الأغاني الموجودة حاليًا في الجهاز
            // A failed query skips the sync instead of treating the device as empty.
            val musicOnDevice = mutableListOf<MusicUpdate>()
            if (!querySongsInto(musicOnDevice)) return@withContext

            // 2. الـ ids الفعلية الحالية للأغاني
            val idsOnDevice = musicOnDevice.map { it.id }
            // An empty device list becomes the single element -1, so the array passed on always
            // has at least one entry. For device ids 3 and 7 the array is [3, 7].
            val realSongsId = if (idsOnDevice.isNotEmpty()) idsOnDevice.toLongArray() else longArrayOf(-1L)

            // 3. حذف كل ما ليس له وجود فعلي (ليعكس مع ما يحصل عليه من MediaStore)
            songRepository.dao.deleteNotInIds(realSongsId)
            // deleteNotInIds runs on all four daos before insertOrUpdate, each time using the ids
            // just read from the device.
            playlistRepository.dao.deleteNotInIds(realSongsId)
            artistRepository.dao.deleteNotInIds(realSongsId)
            albumRepository.dao.deleteNotInIds(realSongsId)

            // 4. إدراج / تحديث الأغاني الموجودة في الجهاز
            if (musicOnDevice.isNotEmpty())
                // Here insertOrUpdate receives the whole list at once, while updateMusicById calls
                // it one song at a time.
                songRepository.insertOrUpdate(musicOnDevice)

            // 5. جلب جميع الأنواع + الأعضاء المرتبطة بهم
            val onGenreFound = mutableListOf<Long>()
            // Genres are read only after every device song has gone through insertOrUpdate, so the
            // genre updates below follow the inserts.
            val genreMembers = collectGenreMembers(onGenreFound = onGenreFound)

            // 6. حذف الفئات التي لم تعد موجودة فعليًا
            val idsOnGenre = onGenreFound
            // The same -1 rule used for songs keeps realGenresId non-empty when MediaStore lists
            // no genres.
            val realGenresId = if (idsOnGenre.isNotEmpty()) idsOnGenre.toLongArray() else longArrayOf(-1L)
            songRepository.dao.clearGenresNotIn(realGenresId)

            // 7. تحديث الأغاني التي تم العثور عليها داخل الأنواع
            if (genreMembers.isNotEmpty()) {
                // Only id, genreId and genre are passed on. A song listed under two genres
                // therefore gives two DeviceMusicGenreUpdate entries with the same id.
                songRepository.dao.updateGenres(genreMembers.map {
                    DeviceMusicGenreUpdate(it.id, it.genreId, it.genre)
                })
            }
        }
    }

    /**
     * تحديث الأغاني ذات المعرّفات المحددة:
     * - بناء whereClause حسب ids.
     * - جلب الأغاني + الفئات المرتبطة.
     */
    suspend fun updateMusicById(ids: LongArray) {
        withContext(Dispatchers.IO) {
            // The IN list is built by string concatenation. For ids [5, 9], where grows to "5,9,",
            // the trailing comma is cut to give "5,9", and ")" is appended, so the selection reads
            // _id IN (5,9).
            var where = ""
            ids.forEach { id ->
                where += "$id,"
            }

            if (where.isNotEmpty())
                where = where.substring(0, where.length - 1)

            where += ")"

           // استعلام الأغاني الموجودة في الجهاز
            val selection = "${MediaStore.Audio.Media._ID} IN ($where"

            val musicList = mutableListOf<MusicUpdate>()
            // querySongs applies the music and duration filter, so ids that are not music, have
            // zero duration or no longer exist are absent from musicList and are not written.
            querySongs(
                selection = selection,
                songList = musicList
            )

            // Each found song is written first and then looked up across all genres.
            // collectGenreMembers with localId runs one member query per genre for every song, and
            // returns a new list each time.
            musicList.forEach { music ->
                // إدراج / تحديث الأغنية الحالية في قاعدة البيانات
                songRepository.insertOrUpdate(music)

                // استعلام الفئة الخاصة بالأغنية في محل تخزين الوسائط
                val genreMembers = collectGenreMembers(
                    localId = music.id
                )
                // إذا لم يتم العثور على الأغنية ضمن أي نوع
                // فلا يُحدَّث نوعها
                val selectedSong = genreMembers.firstOrNull()

                // Only the first genre containing the song is written, in the order the genre
                // cursor returned them. When no genre holds the song, no genre update is issued.
                if (selectedSong != null)
                    // تحديث الأغنية بمعلومات الفئة الخاصة بها
                    songRepository.dao.updateGenre(
                        DeviceMusicGenreUpdate(selectedSong.id, selectedSong.genreId, selectedSong.genre)
                    )
            }
        }
    }
}
