package app.velvavio.coroutines

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

// Re-encodes as JPEG, lowering the quality in steps of 5 until the data is at most 1 MiB.
fun compressBitmap(bitmap: Bitmap, onBitmapCompressed: (compressedBitmap: Bitmap) -> Unit) {
    var result: Bitmap
    var bytes: ByteArray
    var quality = 100
    // Each pass re-encodes the original bitmap, not the previous result, so quality loss does not
    // stack.
    do {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        bytes = outputStream.toByteArray()
        result = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        quality -= 5
    } while (bytes.size > (1 * 1024 * 1024) && quality > 0)
    // The callback runs once, with the decode of the last encoded bytes.
    onBitmapCompressed(result)
}
