// Stand-in for ML Kit's document scanner (com.google.mlkit:play-services-mlkit-document-scanner),
// which no registry serves: only the members the image tab calls. Instead of the Play services
// scanning UI, the scan intent lets the user choose a page image, and that image is the one
// scanned page of the result.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The scan's settings; the stand-in keeps them but always returns one JPEG page. */
class GmsDocumentScannerOptions private constructor(
    val galleryImportAllowed: Boolean,
    val resultFormats: Int,
    val scannerMode: Int,
) {
    class Builder {
        private var galleryImportAllowed = false
        private var resultFormats = RESULT_FORMAT_JPEG
        private var scannerMode = SCANNER_MODE_FULL
        fun setGalleryImportAllowed(allowed: Boolean) = apply { galleryImportAllowed = allowed }
        fun setResultFormats(format: Int) = apply { resultFormats = format }
        fun setScannerMode(mode: Int) = apply { scannerMode = mode }
        fun build() = GmsDocumentScannerOptions(galleryImportAllowed, resultFormats, scannerMode)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val SCANNER_MODE_FULL = 1
    }
}

/** Starts a scan: the returned sender opens the image chooser for the page. */
class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {
    fun getStartScanIntent(activity: Activity): Task<IntentSender> {
        val choose = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        val pending = PendingIntent.getActivity(activity, 0, choose, PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forResult(pending.intentSender)
    }
}

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner(options)
}

/** The scan's outcome: the chosen image as its only page. */
class GmsDocumentScanningResult private constructor(val pages: List<Page>?) {
    class Page(val imageUri: Uri)

    companion object {
        /** Null when the scan was cancelled (no data or no chosen image). */
        @JvmStatic
        fun fromActivityResultIntent(data: Intent?): GmsDocumentScanningResult? =
            data?.data?.let { GmsDocumentScanningResult(listOf(Page(it))) }
    }
}
