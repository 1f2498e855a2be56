/*
 * A WorkManager coroutine job that rescans music through MusicMediaStore.updateAllMusic and then
 * reports success.
 */
package com.obdator.play.music.db

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.music.db.MusicMediaStore

class MusicUpdateWorker(
    context: Context, workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val storeUtil = MusicMediaStore(applicationContext)
        storeUtil.updateAllMusic()
        // Success is reported once updateAllMusic returns. An exception it throws leaves doWork,
        // and CoroutineWorker treats that as a failure.
        return Result.success()
    }
}
