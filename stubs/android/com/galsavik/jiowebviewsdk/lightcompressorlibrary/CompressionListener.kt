// Stand-in for the outside video-compression library that the web-view SDK carries under
// com.galsavik.jiowebviewsdk.lightcompressorlibrary and no registry serves: only the members the
// SDK calls. The work is done by Android's own MediaCodec and MediaMuxer (see VideoCompressor).
package com.galsavik.jiowebviewsdk.lightcompressorlibrary

/** Progress of one compression; callbacks come on the compression's own thread. */
interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}
