package com.galsavik.translation.logger

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * This class is responsible for handling all the tasks related to log files
 */
object LogUtils {

    /**
     * This function writes the message to a text file in the log directory
     * @param context : Context of the application
     * @param text : String value to be written in the file
     * */
    @JvmStatic
    fun writeMessageToFile(context: Context, text: String): String? {
        try {
            // The message_ prefix is what deleteMessageFiles matches on.
            val filename = "message_${System.currentTimeMillis()}.txt"
            val directory = getLogDirectory(context)

            val file = File(directory, filename)
            if (!file.exists()) {
                file.createNewFile()
            }

            // The stream is only closed on success; a failing write skips close and returns null.
            val fos = FileOutputStream(file)
            fos.write(text.toByteArray())
            fos.close()

            return filename
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * This function will get the log directory
     * @return the log directory
     */
    @JvmStatic
    fun getLogDirectory(context: Context): File {
        // The log directory sits under whichever base FileUtility resolves, so its location can
        // change between calls.
        val logDirectory = File(FileUtility.getFileDirectory(context), "jio_translate_logs")
        logDirectory.mkdirs()   // mkDirs() will create a directory if it does not exist.
        return logDirectory
    }

    /**
     * This function will get the log file depending on the size of last file present in app specific directory.
     * If the file size has not crossed specified threshold , then this function will return the existing file.
     * @param applicationContext : Context of the application to get the app specific directory
     * @param fileSizeThreshold : Threshold value in KB
     * @return the log file
     */
    @JvmStatic
    fun getLogFile(applicationContext: Context, fileSizeThreshold: Int): File {
        //  Log directory Path
        val logDirectory = getLogDirectory(applicationContext)  //  Log directory
        //  Log File Path
        val logFile = File(logDirectory, "jio_translate_logs.txt")

        // The threshold is in KB using 1000 bytes per KB, e.g. 500 rotates once the file reaches
        // 500000 bytes.
        if (logFile.length() >= fileSizeThreshold * 1000) {
            val newLogFile = File(
                logDirectory, "${System.currentTimeMillis()}.txt"
            )
            // The rotated copy is named by epoch millis so deleteLogFiles can parse its age from
            // the file name.
            logFile.copyTo(newLogFile)
            logFile.delete()
        }

        // Always leaves an existing, possibly empty, current log file for the caller to append to.
        if (!logFile.exists()) {
            logFile.createNewFile()
        }

        return logFile
    }

    /**
     * This function copies the log file and deletes the current one so that the logs start writing in a new file.
     */
    fun copyAndDeleteCurrentLogFile(applicationContext: Context) {
        //  Log directory Path
        val logDirectory = getLogDirectory(applicationContext)  //  Log directory
        //  Log File Path
        val logFile = File(logDirectory, "jio_translate_logs.txt")
        // An empty or missing current file is not rotated, so no empty timestamped files are
        // produced.
        if (logFile.exists() && logFile.length() > 0L) {
            val newLogFile = File(
                logDirectory, "${System.currentTimeMillis()}.txt"
            )
            logFile.copyTo(newLogFile)
            logFile.delete()
        }

    }

    /**
     * Returns only regular files directly in the log directory; an unlistable directory gives an
     * empty list.
     */
    @JvmStatic
    fun getAllFilesFromDirectory(applicationContext: Context): MutableList<File> {
        val logDirectory = getLogDirectory(applicationContext)
        val files = mutableListOf<File>()

        if (logDirectory.exists() && logDirectory.isDirectory) {
            for (file in logDirectory.listFiles() ?: emptyArray()) {
                if (file.isFile) {
                    files.add(file)
                }
            }
        }
        return files
    }

    /**
     * This function deletes the first message file found in the log directory
     * @param context : Context of the application
     * */
    @JvmStatic
    fun deleteMessageFiles(context: Context): Boolean {
        val logDirectory = getLogDirectory(context)

        if (logDirectory.exists() && logDirectory.isDirectory) {
            for (file in logDirectory.listFiles() ?: emptyArray()) {
                // Only the first matching file is removed and its delete result returned; false
                // when none is found.
                if (file.isFile && file.name.contains("message_")) {
                    return file.delete()
                }
            }
        }
        return false
    }

    fun deleteLogFiles(applicationContext: Context) {
        try {
            val logDirectory = getLogDirectory(applicationContext)
            if (logDirectory.exists()) {
                for (file in logDirectory.listFiles() ?: emptyArray()) {
                    // Files are removed immediately.
                    file.delete()
                }
            }
        } catch (e: Exception) {
            Logger.error("LogUtils", "Error in deleting app logs", e)
        }
    }

    /**
     * This function will delete the log files older than the [daysThreshold] from the log directory
     */
    fun deleteLogFiles(applicationContext: Context, daysThreshold: Int) {
        try {
            val logDirectory = getLogDirectory(applicationContext)
            if (logDirectory.exists()) {
                val calendar = Calendar.getInstance()
                val currentTimeMillis = calendar.timeInMillis // get the current time in millis
                // The Long literal keeps the day arithmetic in Long, e.g. 7 days is 604800000 ms
                // before now.
                val compareMillis = currentTimeMillis - (daysThreshold * 24L * 60 * 60 * 1000) // calculate the time in millis to compare with the timestamp in the file's name

                for (file in logDirectory.listFiles() ?: emptyArray()) {
                    // Only files whose whole name is a number count; the current log and message
                    // files never match and are kept.
                    val fileTimeInMillis = file.nameWithoutExtension.toLongOrNull()
                    if (fileTimeInMillis != null && fileTimeInMillis < compareMillis) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("LogUtils", "Error in deleting app logs", e)
        }
    }
}
