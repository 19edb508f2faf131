/*
 * Groups string constants under nested interfaces: date patterns with a shared English-locale
 * formatter, and the action names Text, Converse, Image, Chat and Call.
 */
package com.galsavik.translation.util

import java.text.SimpleDateFormat
import java.util.Locale

class StringConstants {

    interface DATE_FORMATE {
        companion object {
            const val DAY_DD_MMM_YYY = "EEEE, MMM dd, yyyy hh:mm a"
            const val DD_MMM_YYY = "dd MMM yyyy hh:mm a"
            const val IST_TIME_ZONE = "IST+05:30"
            const val IST_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            /**
             * The quoted T and Z are literal text, so this formatter neither writes nor reads a
             * zone offset.
             */
            val IST_DATE_ENG_SDF = SimpleDateFormat(IST_DATE_FORMAT, Locale.ENGLISH)
        }
    }

    interface Action {
        companion object {
            const val TEXT = "Text"
            const val CONVERSE = "Converse"
            const val IMAGE = "Image"
            const val CHAT = "Chat"
            const val CALL = "Call"
        }
    }

}
