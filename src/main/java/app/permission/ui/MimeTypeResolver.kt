package app.permission.ui

import android.webkit.MimeTypeMap

/** A file name's mime type, from its extension; any type when the extension tells none. */
object MimeTypeResolver {
    fun getMimeType(fileName: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: "*/*"
}
