package app.browser.media

/** The file type a download is filed under, from its mime type. */
object MimeCategory {
    /** 11 image, 12 video, 13 audio, 2 anything else. */
    fun categoryOf(mimeType: String?): Int = when {
        mimeType == null -> 2
        mimeType.startsWith("image/") -> 11
        mimeType.startsWith("video/") -> 12
        mimeType.startsWith("audio/") -> 13
        else -> 2
    }
}
