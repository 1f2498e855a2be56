/*
 * Android ViewModel behind the music screens: it publishes the song library, song sheets and
 * folder counts through LiveData fed by repository and DAO flows, and edits the player's queue.
 * Long-running collectors are launched on an IO context built from its own Job and
 * MusicExceptionHandler, and switch to the main dispatcher only to set LiveData or call observers.
 * A ContentObserver registered in init turns MediaStore change notifications into sync jobs.
 * onCleared unregisters that observer and cancels the Job, which stops those collectors. The
 * getters that start collectors cancel the previous one first, so calling them again re-reads the
 * duration filter setting.
 */
package com.obdator.play.music.ui

import app.util.file.CoroutineUtils
import android.app.Application
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.music.ui.action.CheckPlaylistItemAction
import app.music.ui.action.CheckPlaylistListAction
import app.music.ui.action.FavoriteSyncJob
import app.music.ui.action.FavoriteSyncRefreshJob
import app.music.ui.action.FullSyncJob
import app.music.ui.action.SyncFavoritesJob
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.models.Music
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.LogUtils
import app.music.db.MediaStoreObserver
import app.music.db.MusicInfoByIdLambda
import app.music.ui.action.folderVisibleMusicAsync
import app.music.ui.action.songSheetSongsAsync
import app.permission.ui.ScopedFileOps
import app.music.db.MusicMediaStore
import app.history.entity.FolderData
import app.history.entity.SongSheet
import com.obdator.play.music.db.repository.FavoritesRepository
import com.obdator.play.music.db.repository.MusicRepository
import com.obdator.play.music.db.repository.PlayHistoryRepository
import com.obdator.play.music.db.repository.PlaylistMusicRepository
import app.playlist.model.SongSheetList
import app.player.PlayerController
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MusicViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Parent for every coroutine launched with coroutineContext: a Job in the launch context
     * overrides viewModelScope's own job, so those coroutines end only when this one is cancelled
     * in onCleared.
     */
    private val job = Job()
    private val exceptionHandler =
        MusicExceptionHandler()
    /**
     * Collectors and the companion's refresh switch to this dispatcher for LiveData writes and
     * observer calls.
     */
    val uiDispatcher: CoroutineDispatcher =
        Dispatchers.Main
    /**
     * Background context for collectors and writes; only coroutines launched with this context
     * carry the handler, other launches in this class do not.
     */
    private val coroutineContext: CoroutineContext =
        Dispatchers.IO + job + exceptionHandler
    @JvmField val allMusic = MutableLiveData<List<Music>>()

    val musicListSnapshot =
        MutableLiveData<List<Music>>()
    val recentMusic = MutableLiveData<List<Music>>()
    val allSongSheets =
        MutableLiveData<List<SongSheetList>>()
    /**
     * Working list kept sorted by sortMusic; getAllMusic replaces it on each emission and
     * publishes the same instance through allMusic.
     */
    var musicList: MutableList<Music> =
        ArrayList()
    /**
     * Its changeCallback is set in init before registration and receives the changed ids together
     * with the notification flags.
     */
    private val contentObserver =
        MediaStoreObserver(Handler(Looper.getMainLooper()))
    val musicRepository =
        MusicMediaStore(getApplication())
    val musicInfoRepository =
        MusicRepository.getInstance()
    val musicFileRepository =
        FavoritesRepository.getInstance()
    val playlistRepository =
        PlayHistoryRepository.getInstance()
    val songSheetRepository =
        PlaylistMusicRepository.getInstance()

    init {
        // Android 11+ sends ContentResolver.NOTIFY_* flags: an insert (4) stores the new rows, an
        // update (8) stores them again and refreshes the queue, a delete (16) drops them everywhere.
        // 4 and 8 run on viewModelScope's default dispatcher, 16 on the IO context, and any other
        // value falls back to a favorites sync that ignores the ids.
        contentObserver.changeCallback =
            { musicIds: LongArray, observerType: Int ->
                LogUtils.logDebug(
                    "ROBIN",
                    "observer update --->> ids: ${musicIds.size}, flags: $observerType"
                )
                when (observerType) {
                    4
                    -> viewModelScope.launch {
                        FavoriteSyncJob(
                            this@MusicViewModel,
                            musicIds
                        ).execute()
                    }
                    8
                    -> viewModelScope.launch {
                        FavoriteSyncRefreshJob(
                            this@MusicViewModel,
                            musicIds
                        ).execute()
                    }
                    16
                    -> {
                        // Only this branch uses coroutineContext, so it is a child of job and its
                        // failures go to MusicExceptionHandler.
                        viewModelScope.launch(coroutineContext) {
                            FullSyncJob(
                                this@MusicViewModel,
                                musicIds
                            ).execute()
                        }
                    }
                    else -> {
                        viewModelScope.launch {
                            SyncFavoritesJob(this@MusicViewModel).execute()
                        }
                    }
                }
            }
        // Both audio collections are watched with descendant notifications on, so changes to
        // single items also reach the callback; onCleared must unregister the observer or the
        // resolver keeps calling it after this ViewModel is gone.
        getApplication<Application>().contentResolver.apply {
            registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
            registerContentObserver(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
        }
    }

    companion object {
        /**
         * Reconciles the player's queue with changed song ids. Each id found in the queue is
         * looked up again, then either replaced by the fresh entry or removed when the lookup
         * gives null, and the whole edited copy goes to CheckPlaylistListAction on the main
         * dispatcher.
         */
        @JvmStatic
        suspend fun refreshMusic(
            viewModel: MusicViewModel,
            updateIDs: LongArray
        ) {
            // A copy of the player's queue; the edited copy is handed back to the player below.
            val localQueue: MutableList<Music> =
                PlayerController.getQueue().toMutableList()
            // update play list
            updateIDs.forEach { it ->
                var ix = localQueue.indexOf(Music(it))
                if (ix != -1) {
                    // Only the lookup runs on IO; the loop stays on the caller's dispatcher.
                    val repository = withContext(Dispatchers.IO) {
                        MusicInfoByIdLambda(it, viewModel.musicRepository)()
                    }
                    // Example: queue [5, 7, 9], ids [7] and a null lookup give [5, 9]; a non-null
                    // lookup puts the fresh song at index 1 instead.
                    if (repository != null) {
                        localQueue[ix] = repository
                    } else {
                        localQueue.removeAt(ix)
                    }
                    // Only a song that still exists and is currently playing is re-checked; a
                    // removed current song reaches the player only through the list update below.
                    if (PlayerController.getCurrentMusic() == repository && repository != null) {
                        withContext(viewModel.uiDispatcher) {
                            CheckPlaylistItemAction(repository).run()
                        }
                    }
                }
            }
            withContext(viewModel.uiDispatcher) {
                CheckPlaylistListAction(localQueue).run()
            }
        }
    }

    private var allMusicJob: Job? = null

    /**
     * Each call replaces the collector (so the current filter applies) and returns the same
     * LiveData at once; values arrive on every database emission.
     */
    fun getAllMusic(): MutableLiveData<List<Music>> {
        // Cancelling first keeps a single collector alive, so repeated calls never publish from
        // several database flows at once.
        allMusicJob?.cancel()
        // The minimum passed to observeVisible is 30000 when the duration filter is on and 0
        // otherwise; it is read once per call, so a setting change applies only after the next
        // call.
        allMusicJob = viewModelScope.launch(coroutineContext) {
            (if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) musicInfoRepository.dao.observeVisible(30000L) else musicInfoRepository.dao.observeVisible(
                0L
            ))
                .collect {
                    // A new mutable copy is sorted in place and then published as the same object,
                    // so later edits to musicList also change the value allMusic holds.
                    musicList = it.toMutableList()
                    sortMusic(musicList)
                    withContext(uiDispatcher) {
                        allMusic.value =
                            musicList
                    }
                }
        }
        return allMusic
    }

    private var allSongSheetJob: Job? = null

    fun getAllSongSheet():
            MutableLiveData<List<SongSheetList>> {
        // Same cancel-then-collect pattern as getAllMusic, so only the newest collector feeds
        // allSongSheets.
        allSongSheetJob?.cancel()
        allSongSheetJob = viewModelScope.launch(coroutineContext) {
            songSheetRepository.dao
                .observeSongSheets().collect { list ->
                    val songSheets =
                        arrayListOf<SongSheetList>().also {
                            // A null emission from the DAO publishes an empty list rather than
                            // null.
                            list?.forEach { songSheet ->
                                it.add(
                                    SongSheetList(
                                        songSheet
                                    )
                                )
                            }
                        }
                    withContext(uiDispatcher) {
                        allSongSheets.value =
                            songSheets
                    }
                }
        }
        return allSongSheets
    }

    private val folderMinDuration = MutableLiveData<Long>()
    /**
     * switchMap moves to a fresh DAO LiveData whenever the minimum is set, so observers of folders
     * follow the current filter without re-subscribing.
     */
    private val folders = Transformations.switchMap(folderMinDuration) {
        musicInfoRepository.dao.observeVisibleFolderCounts(it)
    }

    /**
     * Returns the same LiveData on every call; each call (on the main thread) applies the current
     * filter setting to it.
     */
    fun getSongSheets(): LiveData<List<FolderData>> {
        folderMinDuration.value = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) 30000L else 0L
        return folders
    }

    suspend fun checkMusicExists(music: Music?): Boolean {
        // A null song reports false; otherwise the answer is the favorites repository's check for
        // its id.
        if (music == null) return false
        return musicFileRepository.isFavorites(
            music.id
        )
    }

    suspend fun createSongSheet(songSheetName: String?): Long {
        // A null name is stored as the empty string; the id returned is whatever the DAO insert
        // returns.
        val songSheet =
            SongSheet(name = songSheetName.orEmpty())
        return songSheetRepository.dao.insertSongSheet(songSheet)
    }

    private val songSheetChangeJobs = mutableListOf<Job>()

    /**
     * One coroutine per sheet, each living until the next call or until `job` is cancelled; the
     * lifecycle check only skips delivery, it does not stop collection.
     */
    fun observeSongSheetChange(
        list: List<SongSheetList>,
        lifecycle: LifecycleOwner,
        observer: Observer<SongSheetList>
    ) {
        // Previous collectors are cancelled before new ones start, so only the sheets in the
        // latest list are watched.
        songSheetChangeJobs.forEach { it.cancel() }
        songSheetChangeJobs.clear()
        for (songSheetList in list) {
            songSheetChangeJobs += viewModelScope.launch(coroutineContext) {
                val songSheet: SongSheet = songSheetList.songSheet
                // Every emission of the sheet's songs recounts them with the 30000 or 0 minimum
                // chosen from the current setting, so a filter change shows on the next emission;
                // the count runs on the IO context before the switch to main.
                songSheetRepository
                    .getMusicFlow(songSheet.id).collect { music ->
                        val songCount = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) songSheetRepository.dao.countMusics(
                            songSheet.id, 30000L
                        ) else songSheetRepository.dao.countMusics(
                            songSheet.id, 0L
                        )
                        if (lifecycle.lifecycle.currentState !== Lifecycle.State.DESTROYED) {
                            withContext(uiDispatcher) {
                                observer.onChanged(
                                    SongSheetList(
                                        songSheet,
                                        songCount,
                                        music
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Sorts in place by key 0 update date, 1 display name, 2 size, 3 duration; order 0 is
     * ascending and any other value descending. Null arguments fall back to the saved preferences,
     * an unknown key leaves the list untouched, and lists of zero or one element are never sorted.
     * Example: sizes [3, 1, 2] with key 2 and order 1 become [3, 2, 1].
     */
    fun sortMusic(
        list: MutableList<Music>,
        sortby: Int? = null,
        sortMode: Int? = null
    ) {
        val sortby =
            sortby
                ?: AnyPlayApplication.musicPrefs.getSortType()
        val sortOrder =
            sortMode
                ?: AnyPlayApplication.musicPrefs.getOrderType()
        if (list.size > 1) {
            val comparator: Comparator<Music>? =
                when (sortby) {
                    0 -> {
                        if (sortOrder == 0) {
                            // If a key is null, compareValues puts it before any non-null value,
                            // so such songs come first ascending and last descending.
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    a.dateUpdate,
                                    b.dateUpdate
                                )
                            }
                        } else {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    b.dateUpdate,
                                    a.dateUpdate
                                )
                            }
                        }
                    }
                    1 -> {
                        if (sortOrder == 0) {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    a.displayName,
                                    b.displayName
                                )
                            }
                        } else {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    b.displayName,
                                    a.displayName
                                )
                            }
                        }
                    }
                    2 -> {
                        if (sortOrder == 0) {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    a.size,
                                    b.size
                                )
                            }
                        } else {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    b.size,
                                    a.size
                                )
                            }
                        }
                    }
                    3 -> {
                        if (sortOrder == 0) {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    a.duration,
                                    b.duration
                                )
                            }
                        } else {
                            Comparator { a: Music, b: Music ->
                                compareValues(
                                    b.duration,
                                    a.duration
                                )
                            }
                        }
                    }
                    else -> {
                        null
                    }
                }
            // sortWith is stable, so songs with equal keys keep their previous relative order.
            comparator?.let { it -> list.sortWith(it) }
        }
    }

    fun deleteSongSheet(list: List<SongSheetList>) {
        // Only the wrapped SongSheet entities are passed on, in one DAO call on the IO context;
        // each wrapper's count and songs are dropped.
        viewModelScope.launch(coroutineContext) {
            val playlists = list.map { it ->
                it.songSheet
            }
            songSheetRepository.dao.deleteSongSheets(playlists.toMutableList())
        }
    }

    fun updateFolderVisibility(
        visible: Boolean,
        folders: Array<String>
    ) {
        // Launched without coroutineContext, so this write runs on viewModelScope's own dispatcher
        // and is not a child of job.
        viewModelScope.launch {
            musicInfoRepository.dao.updateVisibilityByFolders(
                visible,
                folders
            )
        }
    }

    /** Appends the folder's visible songs to the play queue; songs already queued stay once. */
    suspend fun addFolderToPlaylist(folder: FolderData) =
        appendToQueue(withContext(Dispatchers.IO) { folderVisibleMusicAsync(this@MusicViewModel, folder.folderPath) })

    /** Appends the sheet's songs to the play queue; songs already queued stay once. */
    fun addSongSheetToPlayQueue(sheet: SongSheetList) {
        viewModelScope.launch {
            appendToQueue(withContext(Dispatchers.IO) { songSheetSongsAsync(this@MusicViewModel, sheet.songSheet.id) })
        }
    }

    /**
     * Duplicates are checked against the queue as it was before the call, so a song repeated
     * within songs is added each time. Example: queue [A, B] plus [B, C] gives [A, B, C].
     */
    private fun appendToQueue(songs: List<Music>) {
        val queue = PlayerController.getQueue()
        PlayerController.updateQueue(queue + songs.filter { it !in queue })
    }

    /**
     * Deletes the folder's songs from the device, as the single-song delete does: a song another app
     * owns is asked about through [launcher], one song at a time, as the launcher hands back the
     * last request's song only. The MediaStore observer then updates the library.
     */
    suspend fun deleteFolder(folder: FolderData, launcher: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>?) {
        // Songs are deleted one after another: suspendCoroutine holds the loop until the delete
        // callback fires, and the Boolean it reports does not stop or skip anything. If a callback
        // never fires, the loop stays suspended.
        withContext(Dispatchers.IO) { folderVisibleMusicAsync(this@MusicViewModel, folder.folderPath) }.forEach {
            suspendCoroutine<Boolean> { done ->
                ScopedFileOps.deleteFile(getApplication(), CoroutineUtils.getContentUri(it.id), launcher) { deleted -> done.resume(deleted) }
            }
        }
    }

    /**
     * The observer is removed first; cancelling job then stops every collector launched with
     * coroutineContext, which viewModelScope's own cancellation does not reach.
     */
    override fun onCleared() {
        getApplication<Application>().contentResolver.unregisterContentObserver(
            contentObserver
        )
        super.onCleared()
        job.cancel()
    }
}
