/*
 * Singleton that owns the OkHttp client for downloads, a Dispatcher engine and a Publisher. It
 * starts or pauses stored tasks based on network type, the wifiOnly preference and storage state.
 * Construction posts an ObserverRegistrar to the main thread, runs autoControl once and launches
 * ClearCacheCoroutine.clearCache on an IO coroutine. autoControl either resumes inactive tasks or
 * hands off to autoPause. Both reach the engine only through the companion's startTask and
 * pauseTask, which do nothing while engine is null.
 */
package app.browser.downloader.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.browser.data.navscreen.TaskRepository
import app.browser.utils.icon.StorageHelper
import app.download.core.error.Dispatcher
import app.download.observer.Publisher
import app.prefs.DownloadPreferences
import app.toast.LogUtils
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.browser.downloader.livedata.NetworkTypeLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class DownloadManager private constructor(
    private val context: Context,
    val isMain: Boolean,
) {


    /**
     * Assigned by getInstance right after construction, so it is still null while the init block
     * runs.
     */
    var engine: Dispatcher? = null
    val client: OkHttpClient
    val networkLiveData: NetworkTypeLiveData
    val taskRepository: Publisher

    /**
     * Builds DownloadPreferences afresh on each read, so a preference change applies at the next
     * check; true when wifiOnly is off.
     */
    val isMeteredBlocked: Boolean
        get() {
            val downPreference =
                DownloadPreferences(
                    context.getSharedPreferences(
                        DownloadPreferences.TAG,
                        Context.MODE_PRIVATE
                    )
                )
            return !downPreference.wifiOnly

        }

    /**
     * Example: wifiOnly on, network type 1 and storage permission lead to autoPause(true), while
     * type 2 resumes tasks instead. Type -1 or no storage permission falls through to
     * autoPause(false).
     */
    fun autoControl() {
        val capabilities = CoroutineUtils.getNetworkType(context)
        val hasMetered = isMeteredBlocked
        LogUtils.logDebug("DownloadManager", "autoControlDownload: $hasMetered---$capabilities")
        if (capabilities != -1) {
            val hasSpace = StorageHelper.hasStoragePermission()
            if (hasSpace) {
                if (hasMetered || (capabilities != 1 && capabilities != 3)) {
                    // Low disk space ends the call without resuming or pausing anything.
                    if (StorageHelper.checkLowDiskSpace(false)) return

                    LogUtils.logDebug("DownloadManager", "autoDownload: ")
                    CoroutineScope(Dispatchers.IO).launch {
                        val list = TaskRepository.getActiveTasks()
                        val iterator = list?.iterator()
                        while (iterator != null && iterator.hasNext()) {
                            val infoBean = iterator.next()
                            // Skips statuses 3 and 8, and any task the engine already runs, so
                            // startTask only reaches idle tasks.
                            if (infoBean.status == 3 || infoBean.status == 8) continue
                            val isDownloading =
                                getInstance().engine?.isActive(infoBean.taskId) == true
                            if (!isDownloading) {
                                startTask(infoBean.taskId)
                            }
                        }

                    }
                    return
                } else {
                    autoPause(true)
                    return
                }
            }
        }
        // if not auto-pause it
        autoPause(false)
    }

    /**
     * Pauses with status 7 when isMetered is true and 4 otherwise. Running engine jobs are paused
     * first, then stored tasks whose status is 1 or 2.
     */
    fun autoPause(isMetered: Boolean) {
        if (StorageHelper.checkLowDiskSpace(false)) return

        LogUtils.logDebug("DownloadManager", "autoPause: ")
        CoroutineScope(Dispatchers.IO).launch {
            getInstance().engine?.jobMap?.forEach {
                pauseTask(it.key, if (isMetered) 7 else 4)
            }
            val list = TaskRepository.getActiveTasks()
            val iterator = list?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val infoBean = iterator.next()
                if (infoBean.status != 1 && infoBean.status != 2) continue
                pauseTask(infoBean.taskId, if (isMetered) 7 else 4)
            }
        }


    }

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.writeTimeout(1, TimeUnit.MINUTES)
        val connectionPool = ConnectionPool(15, 5L, TimeUnit.MINUTES)
        builder.connectionPool(connectionPool)
        client = builder.build()

        taskRepository = Publisher()
        networkLiveData = NetworkTypeLiveData(context)
        // The network observer re-runs autoControl on each change; observeForever needs the main
        // thread.
        Handler(Looper.getMainLooper()).post(ObserverRegistrar(this))
        // Runs before engine is set. Its IO coroutines call getInstance, which waits on the lock
        // until the new instance is published.
        autoControl()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { ClearCacheCoroutine.clearCache() }
    }

    companion object {

        /**
         * Volatile so the unlocked read in getInstance sees a fully published instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DownloadManager? = null


        /**
         * Double-checked locking: the first read skips the lock once the instance exists, and the
         * second, inside the lock, stops two threads from each building a manager.
         */
        fun getInstance(): DownloadManager {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val context = AnyPlayApplication.appContext
                val created = DownloadManager(context, true)
                // Set before the instance is published, so other threads never see a null engine.
                created.engine = Dispatcher()
                instance = created

                return created
            }
        }

        /**
         * Returns silently while no engine is set; otherwise notifies the engine with 1 and 1 for
         * this id.
         */
        suspend fun startTask(engineId: Long) {
            LogUtils.logDebug("DownloadManager", "start: ")
            val engine = getInstance().engine ?: return
            engine.notifyProgress(engineId, 1, 1)
        }

        /**
         * Pauses the engine's job for this id before notifying it with the given status and 3.
         */
        suspend fun pauseTask(engineId: Long, status: Int) {
            val engine = getInstance().engine ?: return
            engine.pause(engineId)
            engine.notifyProgress(engineId, status, 3)
        }
    }
}
