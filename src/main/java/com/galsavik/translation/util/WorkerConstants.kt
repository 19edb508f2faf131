/*
 * Holds a maximum retry attempt count and a work tag string.
 */
package com.galsavik.translation.util

object WorkerConstants {
    const val MAX_RETRY_ATTEMPT = 3
    const val USER_WORK_TAG = "USER_WORK_TAG"
}
