package com.galsavik.translation.network

/**
 * Callback interface for force-logout events.
 */
interface LogoutListener {
    /**
     * Called when a forced logout is required.
     */
    fun onForceLogout()
}
