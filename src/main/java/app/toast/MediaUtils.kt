/*
 * Formats a media file's duration, read through MediaMetadataRetriever, as mm:ss or hh:mm:ss text,
 * returning "00:00" when no duration can be obtained.
 */
package app.toast

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.core.AppGlobals
import java.io.File

object MediaUtils {

    val DOCUMENT_EXTENSIONS = arrayOf("text", "pdf", "msword", "powerpoint", "presentation", "excel",
        "sheet", "works", "visio", "document", "epub", "ebook", "abiword")

    fun formatMediaDuration(vidFile: File?): String {
        // Yields the duration in milliseconds, or null when the file is null, absent, rejected by
        // setDataSource, or has no duration entry.
        val duration = run {
            if (vidFile != null && vidFile.exists()) {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(AppGlobals.appContext, Uri.fromFile(vidFile))
                }catch (ignore: RuntimeException){
                    ignore.printStackTrace()
                    // The retriever is released on this failure path too before giving up.
                    mmr.release()
                    return@run null
                }
                val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val durationInMs = duration?.toLong()
                mmr.release()
                return@run durationInMs
            }
            return@run null
        } ?: return "00:00"
        val hrs = duration / (1000 * 60 * 60)
        // The let returns its block's value, so this is duration modulo 3,600,000; for 3,725,000
        // ms that gives 1 hour with 125,000 ms left.
        var remainingMillis = duration % 60.let { (1000 * 60 * 60) }
        val mns = remainingMillis / (1000 * 60)
        remainingMillis %= 1000.let { (1000 * 60) }
        val scs = remainingMillis / 1000
        val hours = if (hrs < 10L) "0$hrs" else hrs.toString()
        val minutes = if (mns < 10L) "0$mns" else mns.toString()
        val seconds = if (scs < 10L) "0$scs" else scs.toString()
        // Hours appear only when nonzero: 125,000 ms gives "02:05", while 3,725,000 ms gives
        // "01:02:05".
        return if (hrs == 0L) {
            "$minutes:$seconds"
        } else {
            "$hours:$minutes:$seconds"
        }
    }

}
