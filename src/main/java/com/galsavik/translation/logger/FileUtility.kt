package com.galsavik.translation.logger

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * This class is responsible for giving the desired logs folder
 */
internal object FileUtility {
    /**
     * This function will get the app's external Documents directory, falling back to the internal files directory
     * @return the file directory
     */
    fun getFileDirectory(context: Context): File {
        // The internal files directory is created first so there is always a fallback when
        // external storage is absent or throws.
        val defaultDirectory = context.filesDir.apply {
            mkdirs()
        }

        return runCatching {
            // getExternalFilesDir returns null when shared storage is unavailable, which also
            // falls through to the internal directory.
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.apply {
                mkdirs()
            }
        }.onFailure {
            Logger.error("FileUtility", "unable to fetch Documents directory", it)
        }.getOrNull() ?: defaultDirectory
    }
}
