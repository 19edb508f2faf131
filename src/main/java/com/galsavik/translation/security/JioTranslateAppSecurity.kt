/*
 * Runs a fixed list of device checks on demand and reports the outcome once through the callback.
 * When nothing is found, the callback gets status true and an empty message; otherwise it gets
 * false and the first problem's message. The outcome is also kept in isSecurityCheck for callers
 * that look later.
 */
package com.galsavik.translation.security

import android.app.Activity
import android.os.Build
import android.os.Debug
import com.galsavik.translation.BuildConfig
import java.io.File

/**
 * Checks, before a session goes on, that the app does not run on a rooted, test-signed or debugged
 * device. The checks run only in builds that enable them (BuildConfig.ENABLE_SECURITY_CHECKS);
 * otherwise the device passes. A failure makes the caller log the user out with the message.
 */
class JioTranslateAppSecurity(private val activity: Activity) {

    /** Set once the device has passed, so later resumes do not repeat the check. */
    var isSecurityCheck = false
        private set

    fun runBackgroundSecurityCheck(onResult: (status: Boolean, message: String) -> Unit) {
        // With the flag off, findProblem is never called, so the device always passes.
        val problem = if (BuildConfig.ENABLE_SECURITY_CHECKS) findProblem() else null
        isSecurityCheck = problem == null
        onResult(problem == null, problem ?: "")
    }

    /**
     * The checks run in order, and the first that matches decides the message; a device that is
     * both debugged and rooted reports only the debugger.
     */
    private fun findProblem(): String? = when {
        Debug.isDebuggerConnected() -> "This app can't run while a debugger is attached."
        Build.TAGS?.contains("test-keys") == true -> "This app can't run on a test-signed system."
        SU_PATHS.any { File(it).exists() } -> "This app can't run on a rooted device."
        (activity.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0 ->
            "This build of the app has been tampered with."
        else -> null
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su")
    }
}
