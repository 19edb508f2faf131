// Stand-in for the outside video-compression library that the web-view SDK carries under
// com.galsavik.jiowebviewsdk.lightcompressorlibrary and no registry serves: only the members the
// SDK calls.
package com.galsavik.jiowebviewsdk.lightcompressorlibrary

/** Target quality, as the share of the source bit rate that the new video keeps. */
enum class VideoQuality(val bitrateRatio: Float) {
    LOW(0.2f)
}
