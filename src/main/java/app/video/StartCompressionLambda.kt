/*
 * Runs one compression and reports its outcome to the listener. It marks the compressor as
 * running, signals onStart, waits for VideoCompressor.startCompression, then calls either
 * onSuccess or onFailure according to result.success.
 */
package app.video

import android.content.Context
import android.net.Uri

import com.galsavik.jiowebviewsdk.lightcompressorlibrary.CompressionListener
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.Compressor
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoCompressor

suspend fun startCompression(
    context: Context,
    uri: Uri,
    sourcePath: String,
    destinationPath: String,
    configuration: com.galsavik.jiowebviewsdk.lightcompressorlibrary.config.Configuration,
    listener: CompressionListener
) {
    Compressor.setRunning(true)
    listener.onStart()
    val result = VideoCompressor.startCompression(
        context,
        uri,
        sourcePath,
        destinationPath,
        configuration,
        listener
    )
    if (result.success) {
        listener.onSuccess()
    } else {
        val failureMessage = result.failureMessage
        // A null failureMessage is replaced by a fixed generic message, so onFailure always gets a
        // non-null string.
        listener.onFailure(failureMessage ?: "An error has occurred!")
    }
}
