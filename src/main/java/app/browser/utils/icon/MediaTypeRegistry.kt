package app.browser.utils.icon

/**
 * File extension to mime type, for the media the sniffer recognises by a url's file name.
 */
object MediaTypeRegistry {
    val videoMimeTypes: Map<String, String> = mapOf(
        "mp4" to "video/mp4", "m3u8" to "application/x-mpegurl", "webm" to "video/webm",
        "mkv" to "video/x-matroska", "mov" to "video/quicktime", "3gp" to "video/3gpp",
        "flv" to "video/x-flv", "ts" to "video/mp2t", "avi" to "video/x-msvideo"
    )
    val audioMimeTypes: Map<String, String> = mapOf(
        "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac",
        "wav" to "audio/wav", "ogg" to "audio/ogg", "flac" to "audio/flac"
    )
}
