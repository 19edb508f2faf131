/*
 * A Timber tree that appends each log call, with email and phone data masked, as one timestamped
 * line to the shared log file from LogUtils. Before each write it removes rolled files older than
 * loggerData.logFilesCleanupThreshold days, and getLogFile rolls the current file once it reaches
 * fileSizeThreshold KB. Any I/O failure is reported through Logger.error rather than thrown to the
 * caller.
 */
package com.galsavik.translation.logger

import android.content.Context
import android.util.Log
import timber.log.Timber
import java.io.BufferedWriter
import java.io.FileWriter

class LogFileWriterTree(private val applicationContext: Context, private val loggerData: LoggerData) :
    Timber.Tree() {
    companion object {
        const val TAG = "LogFileWriterTree"
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return true
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Log.ASSERT and any other priority not listed fall through to DEBUG.
        val logLevel = when (priority) {
            Log.ERROR -> LogLevel.ERROR
            Log.DEBUG -> LogLevel.DEBUG
            Log.INFO -> LogLevel.INFO
            Log.WARN -> LogLevel.WARNING
            Log.VERBOSE -> LogLevel.VERBOSE
            else -> LogLevel.DEBUG
        }
        val printedMessage = Utils.maskPiiInformation(message)

        runCatching {
            // delete log files older than days specified
            LogUtils.deleteLogFiles(
                applicationContext,
                loggerData.logFilesCleanupThreshold
            )
            // With fileSizeThreshold 500, a file of 500000 bytes or more is copied to a
            // millis-named file, and a fresh empty file is returned.
            val file = LogUtils.getLogFile(applicationContext, loggerData.fileSizeThreshold)
            val timeStamp = Utils.getCurrentTimeInUTC()
            BufferedWriter(FileWriter(file, true)).use {
                it.append("[$timeStamp]").append(" ")
                it.append("[${logLevel.name}]").append(" ")
                it.append("[$tag]").append(" ")
                val temp = printedMessage.split(" ")
                temp.forEach { word ->
                    it.append(word).append(" ")
                }
                it.append("\n")
                it.flush()
            }
        }.onFailure {
            Logger.error(TAG, it.localizedMessage)
        }
    }
}
