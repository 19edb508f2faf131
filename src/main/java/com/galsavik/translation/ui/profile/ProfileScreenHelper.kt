/*
 * Helpers for the profile screen: they turn a picked image into a square JPEG file in app storage,
 * derive avatar initials, show short toasts and check first and last names before an update
 * request. createMultipartBody decodes, scales and crops the image, then writes the bytes from
 * getByteArrayFromBitmap to a file named with the current time and returns that file's path.
 */
package com.galsavik.translation.ui.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.text.Regex
import unnamed.LocalizationManager

object ProfileScreenHelper {
    /**
     * Returns the saved file's path, an empty string if writing fails, or null if the image could
     * not be decoded or scaled.
     */
    fun createMultipartBody(uri: Uri, context: Context): String? {
        var bitmap:Bitmap?=null;
        try {
            val sourceBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            val maxResolution = 2048
            val height: Int
            val width: Int
            // Scale so the longer side is maxResolution, then crop a centered square
            val ratio = maxResolution.toFloat() / maxOf(sourceBitmap.width, sourceBitmap.height)
            // For a 4000x3000 image, ratio is 0.512, which gives 2048x1536; smaller images are
            // scaled up the same way.
            width = (sourceBitmap.width * ratio).toInt()
            height = (sourceBitmap.height * ratio).toInt()
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true)
            val dimension = min(width, height)
            // Continuing the example, the square side is 1536, cut from offset (256, 0).
            bitmap = Bitmap.createBitmap(
                bitmap, (width - dimension) / 2, (height - dimension) / 2, dimension, dimension
            )
        } catch (e: Exception) {
            // If decoding or scaling throws, bitmap stays null and the method skips the write and
            // returns null.
            Log.e("profilePicture", "error while compressing ${e.localizedMessage}", e)
        }
        if (bitmap != null) {
            val byteArray = getByteArrayFromBitmap(bitmap)
            val mediaStorageDir = File(context.getExternalFilesDir(null).toString() + "/jiomeet")
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            try {
                val uri =
                    File(mediaStorageDir, "profile_pic_" + System.currentTimeMillis() + ".jpg")
                if (uri.exists()) {
                    uri.delete()
                }
                uri.createNewFile()
                val outputStream = FileOutputStream(uri)
                outputStream.write(byteArray)
                outputStream.close()

                return uri.path.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
        }
        return null
    }

    private fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The JPEG is written at quality 70.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /** The avatar's letters when there is no picture: the initials of the first and last name. */
    fun getInitialLetter(fullName: String): String =
        com.galsavik.translation.util.HelperClass.run { fullName.getNameInitials() }.uppercase()

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun validation(
        updateProfileRequest: UpdateProfileRequest,
        context: Context
    ): Boolean {

        // Accepts 2 to 50 Unicode letters or combining marks and nothing else, so digits, spaces
        // and hyphens are rejected.
        val regex = Regex("^[\\p{L}\\p{M}]{2,50}$")

        // A null name or lname fails, because a null result is not equal to true; the toast below
        // is shown for any failure.
        if (updateProfileRequest.name?.trim()?.matches(regex) == true && updateProfileRequest.lname?.trim()
                ?.matches(regex) == true
        ) {
            return true
        }
        showToast(
            context, LocalizationManager.getLocalizedString("report_word_limit")
        )

        return false
    }
}
