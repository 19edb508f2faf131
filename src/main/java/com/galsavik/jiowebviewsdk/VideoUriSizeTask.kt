/*
 * Reads the byte size of a picked video through the content resolver, then passes the video URI
 * and that size to the fragment's compression step; any exception is logged instead of thrown.
 */
package com.galsavik.jiowebviewsdk

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.provider.OpenableColumns

class VideoUriSizeTask(
    val intent: Intent?,
    val fragment: JioWebViewFragment,
) {

    fun run() {
        try {
            val videoUri = intent?.data
            val cr: ContentResolver? = fragment.getSafeContext()?.contentResolver
            val returnCursor: Cursor? =
                if (intent != null && videoUri != null) (cr?.query(
                    videoUri,
                    null,
                    null,
                    null,
                    null
                )) else null

            // Stays 0 when there is no intent, URI, resolver or cursor, and is still sent to
            // compression.
            var videoFileSize = 0L
            returnCursor?.use { cursor ->
                val sizeIndex: Int? = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                if (sizeIndex != null) {
                    videoFileSize = cursor.getLong(sizeIndex)
                }
            }

            fragment.compressVideoThenSend(intent?.data, videoFileSize)
        } catch (
            e: Exception
        ) {
            // Exceptions with no message are not logged.
            e.message?.let { fragment.logMessage("JioWebViewFragment", "e", it) }
        }
    }
}
