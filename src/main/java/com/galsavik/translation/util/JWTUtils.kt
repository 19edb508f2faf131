/*
 * Reads the payload of a JWT by splitting it on dots and decoding the middle part from URL-safe
 * Base64.
 */
package com.galsavik.translation.util

import android.util.Base64

/**
 * Reads a JWT's claims without checking its signature: the app only needs the claims the server
 * put in its own token (the user id), the server still checks the token on every call.
 */
object JWTUtils {

    /**
     * The payload (second part) of the token as JSON text; a token without one throws
     * IllegalArgumentException.
     */
    fun decoded(jwt: String): String {
        val parts = jwt.split(".")
        // For "aaa.bbb.ccc" parts[1] is "bbb"; a string with no dot gives one part and fails here.
        require(parts.size >= 2) { "Not a JWT" }
        // JWT parts use the URL-safe alphabet with no "=" padding, hence these flags; invalid
        // Base64 makes decode throw IllegalArgumentException.
        val bytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return String(bytes, Charsets.UTF_8)
    }
}
