/*
 * Defines the two feedback sizes, each with a key and a name.
 */
package com.galsavik.ds.compose.feedback

enum class JdsFeedbackSize(val key: Int, val value: String) {
    LARGE(0, "large"),
    SMALL(1, "small");

    companion object {
        /**
         * Matches by ordinal, which equals key here; no match throws.
         */
        fun getByValue(value: Int): JdsFeedbackSize =
            JdsFeedbackSize.entries.first { it.ordinal == value }
    }
}
