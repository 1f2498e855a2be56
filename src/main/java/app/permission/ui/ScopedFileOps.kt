/*
 * Renames or deletes a content URI through the ContentResolver and reports success to a Boolean
 * callback. On Q and later, a RecoverableSecurityException stores the callback in pendingCallback
 * and launches the system consent request. The extras carry an action code (1 rename, 2 delete),
 * the uri and, for a rename, the new name. A plain SecurityException asks for
 * WRITE_EXTERNAL_STORAGE instead. A grant retries through the Retry handlers, and a denial reports
 * false through the Callback handlers.
 */
package app.permission.ui

import android.Manifest
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.permission.requestPermission

/**
 * pendingCallback is shared by both operations, so only one consent request can have a callback
 * waiting at a time.
 */
object ScopedFileOps {
    // Kept while the system consent dialog is shown, so its result can be delivered later.
    @JvmField
    var pendingCallback: ((Boolean) -> Unit)? = null

    @JvmStatic
    fun renameFile(
        context: Context?,
        uri: Uri?,
        newName: String?,
        launcher: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>?,
        callback: ((Boolean) -> Unit)?
    ) {
        if (context == null || uri == null || uri.scheme != ContentResolver.SCHEME_CONTENT || newName == null) {
            callback?.invoke(false)
            pendingCallback = null
            return
        }
        try {
            val cv = ContentValues()
            cv.put(MediaStore.Files.FileColumns.DISPLAY_NAME, newName)
            cv.put(MediaStore.Files.FileColumns.TITLE, newName)
            context.contentResolver.update(uri, cv, null, null)
            callback?.invoke(true)
            // Each terminal outcome clears pendingCallback, so it holds a callback only while a
            // consent request is outstanding.
            pendingCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
            // The SDK check must come first because RecoverableSecurityException exists only from
            // Q. It is a subclass of SecurityException, so this branch has to be tested before the
            // plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                // The callback is stored before launching so the later consent result can still
                // reach it; this path returns without invoking it.
                pendingCallback = callback
                val intentSender = e.userAction.actionIntent.intentSender
                val request = IntentSenderRequest.Builder(intentSender).build()
                val extras = Bundle().apply {
                    putInt("key_action", 1)
                    putParcelable("key_uri", uri)
                    putString("key_new_name", newName)
                }
                launcher?.launch(Pair(request, extras))
                return
            }
            // Here the callback is not invoked directly; the permission request's grant or denial
            // handler decides what it receives.
            if (e is SecurityException) {
                context.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) {
                    // A grant reruns the whole rename from the start, including the guard and this
                    // catch.
                    onGranted(RenameRetryLambda(context, uri, newName, launcher, callback))
                    onDenied(RenameCallbackLambda(callback))
                }
            }
        }
    }

    @JvmStatic
    fun deleteFile(
        context: Context?,
        uri: Uri?,
        launcher: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>?,
        callback: ((Boolean) -> Unit)?
    ) {
        // Same guard as renameFile, minus the name check.
        if (context == null || uri == null || uri.scheme != ContentResolver.SCHEME_CONTENT) {
            callback?.invoke(false)
            pendingCallback = null
            return
        }
        try {
            context.contentResolver.delete(uri, null, null)
            callback?.invoke(true)
            pendingCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                pendingCallback = callback
                val intentSender = e.userAction.actionIntent.intentSender
                val request = IntentSenderRequest.Builder(intentSender).build()
                val extras = Bundle().apply {
                    // Action code 2 marks a delete; unlike a rename, no name is stored.
                    putInt("key_action", 2)
                    putParcelable("key_uri", uri)
                }
                launcher?.launch(Pair(request, extras))
                return
            }
            if (e is SecurityException) {
                context.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    onGranted(DeleteRetryLambda(context, uri, launcher, callback))
                    onDenied(DeleteCallbackLambda(callback))
                }
            }
        }
    }
}
