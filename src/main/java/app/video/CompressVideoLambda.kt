/*
 * Forwards a video compression request to Compressor.compressVideo. It passes in a new listener
 * that relays each callback to the caller's listener unchanged: progress, start, success, failure
 * and cancel. Whatever Compressor.compressVideo returns is handed back typed as Any.
 */
package app.video

import android.content.Context
import android.net.Uri

import com.galsavik.jiowebviewsdk.lightcompressorlibrary.CompressionListener
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.Compressor

suspend fun compressVideo(
    context: Context,
    uri: Uri,
    sourcePath: String,
    destinationPath: String,
    configuration: com.galsavik.jiowebviewsdk.lightcompressorlibrary.config.Configuration,
    listener: CompressionListener
): Any {
    return Compressor.compressVideo(
        context,
        uri,
        sourcePath,
        destinationPath,
        configuration,
        object : CompressionListener {
            override fun onProgress(percent: Float) {
                // The percent value is passed on as received, with no scaling or clamping.
                listener.onProgress(percent)
            }
            override fun onStart() {
                listener.onStart()
            }
            override fun onSuccess() {
                listener.onSuccess()
            }
            override fun onFailure(failureMessage: String) {
                listener.onFailure(failureMessage)
            }
            override fun onCancelled() {
                listener.onCancelled()
            }
        }
    )
}
