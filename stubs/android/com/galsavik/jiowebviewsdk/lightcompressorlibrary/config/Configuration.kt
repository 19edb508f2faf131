// Stand-in for the outside video-compression library that the web-view SDK carries under
// com.galsavik.jiowebviewsdk.lightcompressorlibrary and no registry serves: only the members the
// SDK calls.
package com.galsavik.jiowebviewsdk.lightcompressorlibrary.config

import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoQuality

/**
 * How to compress: the [quality]; with [isMinBitrateCheckEnabled] a source already below 2 Mbit/s
 * is refused rather than made worse; [disableAudio] leaves the sound out.
 */
class Configuration(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val disableAudio: Boolean
)
