/*
 * Orders values in one of four ways chosen by mode, with key supplying what that way needs. Mode 0
 * ranks output configs by their surface's container class. Mode 1 ranks sizes by how close they
 * are to the key rectangle's size. Mode 2 sorts by descending results of key's a. Any other mode
 * applies an array of selector functions in turn.
 */
package app.sorting

import android.graphics.Rect
import android.media.MediaCodec
import android.util.Size
import androidx.camera.core.Preview
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import androidx.camera.video.VideoCapture
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.o_2

class MultiKeyComparator(private val key: Any, private val mode: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                key as SurfaceSorter
                val first = o1 as SessionConfig.OutputConfig
                val second = o2 as SessionConfig.OutputConfig
                // MediaCodec surfaces sort last, Preview surfaces first, all others in between
                val firstSurface = first.surface
                val firstPriority = if (firstSurface.containerClass == MediaCodec::class.java) {
                    2
                } else if (firstSurface.containerClass == Preview::class.java) {
                    0
                } else 1
                val secondSurface = second.surface
                val secondPriority = if (secondSurface.containerClass == MediaCodec::class.java) {
                    2
                } else if (secondSurface.containerClass == Preview::class.java) {
                    0
                } else 1
                // Subtracting the priorities gives the order: for example, Preview (0) against
                // MediaCodec (2) gives -2, so the Preview output sorts first.
                firstPriority - secondPriority
            }
            1 -> {
                val rect = key as Rect
                val first = o1 as Size
                val second = o2 as Size
                VideoCapture.A
                // Uses the sum of absolute width and height differences: a 1920x1080 rect and a
                // 1280x720 size give 640 + 360 = 1000, so nearer sizes sort first.
                val firstDistance = Math.abs(first.width - rect.width()) + Math.abs(first.height - rect.height())
                val secondDistance = Math.abs(second.width - rect.width()) + Math.abs(second.height - rect.height())
                firstDistance - secondDistance
            }
            2 -> {
                val scoreProvider = key as o_2
                MediaCodecUtil.a_2
                val priorityA = scoreProvider.a(o1)
                val priorityB = scoreProvider.a(o2)
                // The subtraction is reversed so larger values come first: values 5 and 3 give 3 -
                // 5 = -2, which puts o1 ahead.
                priorityB - priorityA
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectors = key as Array<(Any?) -> Comparable<*>?>
                val first = o1
                val second = o2
                var result = 0
                // Selectors are tried in order and the first unequal pair decides, with null
                // ordered before non-null. An empty array leaves 0, so every pair compares equal.
                for (selector in selectors) {
                    val a = selector(first)
                    val b = selector(second)
                    result = compareValues(a, b)
                    if (result != 0) {
                        break
                    }
                }
                result
            }
        }
    }

}
