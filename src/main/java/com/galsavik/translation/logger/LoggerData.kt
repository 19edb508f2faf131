/*
 * Holds the on/off switch and the size and age limits for file logging.
 */
package com.galsavik.translation.logger

data class LoggerData(
    val isEnabled: Boolean,
    val fileSizeThreshold: Int,
    val logFilesCleanupThreshold: Int
)
