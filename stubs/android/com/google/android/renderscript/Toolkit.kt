// Stand-in for the RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript),
// which no registry serves: only the member the design system calls, Toolkit.blur(Bitmap, Int),
// written here as a plain box blur on the CPU.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {
    /**
     * Returns a new bitmap: [inputBitmap] blurred with the given radius (1..25, as the toolkit
     * allows). Three passes of a box blur, horizontal then vertical, come close to a Gaussian
     * blur. Each channel, alpha included, is averaged; the input is left unchanged.
     */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val w = inputBitmap.width
        val h = inputBitmap.height
        var pixels = IntArray(w * h)
        inputBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val box = maxOf(1, radius / 3)
        repeat(3) {
            pixels = boxPass(pixels, w, h, box, horizontal = true)
            pixels = boxPass(pixels, w, h, box, horizontal = false)
        }
        // The result is always ARGB_8888, and any input config is read through getPixels. The
        // toolkit itself accepts only ARGB_8888 or ALPHA_8 bitmaps, rejects others, and returns a
        // bitmap of the input's config.
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** Averages every pixel with its neighbours up to [r] away along one axis, clamping at the edges. */
    private fun boxPass(src: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean): IntArray {
        val dst = IntArray(src.size)
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val k = i.coerceIn(0, len - 1)
                return src[if (horizontal) line * w + k else k * w + line]
            }
            val sum = IntArray(4)
            for (i in -r..r) add(sum, at(i), 1)
            for (i in 0 until len) {
                val n = 2 * r + 1
                dst[if (horizontal) line * w + i else i * w + line] =
                    (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
                add(sum, at(i + r + 1), 1)
                add(sum, at(i - r), -1)
            }
        }
        return dst
    }

    private fun add(sum: IntArray, c: Int, sign: Int) {
        sum[0] += sign * (c ushr 24)
        sum[1] += sign * (c shr 16 and 0xff)
        sum[2] += sign * (c shr 8 and 0xff)
        sum[3] += sign * (c and 0xff)
    }
}
