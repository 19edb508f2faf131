/*
 * Single-method contract for starting push token registration work.
 */
package com.galsavik.translation.fcm.initializer

interface FirebaseInitializer {
    fun initializeToken()
}
