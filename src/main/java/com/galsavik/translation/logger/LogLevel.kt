package com.galsavik.translation.logger

/**
 * The level a log line is written to the log file with, from Android's Log priorities.
 */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR
}
