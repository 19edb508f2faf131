// Stand-in for the outside video-compression library that the web-view SDK carries under
// com.galsavik.jiowebviewsdk.lightcompressorlibrary and no registry serves: only the members the
// SDK calls.
package com.galsavik.jiowebviewsdk.lightcompressorlibrary

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object VideoHelper {

    /**
     * A file path for the video at [uri]: the path itself for a file URI, else a copy of the
     * content in the app's cache, named as the provider names it. Null if it cannot be read.
     */
    fun getMediaPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
                ?: "video_${System.currentTimeMillis()}.mp4"
            val copy = File(context.cacheDir, File(name).name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> copy.outputStream().use { source.copyTo(it) } }
            copy.path
        } catch (e: Exception) {
            null
        }
    }
}
