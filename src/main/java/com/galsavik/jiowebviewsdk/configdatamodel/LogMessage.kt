/*
 * Mutable holder for one timestamped, tagged log entry; its four nullable strings stay null until
 * set.
 */
package com.galsavik.jiowebviewsdk.configdatamodel

/** One line of the fragment's log, kept until it is sent to the backend's log endpoint. */
class LogMessage {
    var dateTime: String? = null
    var tag: String? = null

    /** "d" for debug, "e" for error. */
    var type: String? = null
    var message: String? = null
}
