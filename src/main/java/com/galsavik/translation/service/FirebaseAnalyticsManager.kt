/*
 * Wraps the shared FirebaseAnalytics instance with one method per event. Each method builds a
 * Bundle of its parameters and hands it to log, which adds the user id from JtPreferenceHelper at
 * send time.
 */
package com.galsavik.translation.service

import android.content.Context
import android.os.Bundle
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, logged through Firebase Analytics. Each event carries the signed-in
 * user's id so that sign-up and usage funnels can be followed per user.
 */
class FirebaseAnalyticsManager(
    context: Context,
    private val jtPreferenceHelper: JtPreferenceHelper
) {
    private val analytics = FirebaseAnalytics.getInstance(context)

    private fun log(event: String, params: Bundle = Bundle()) {
        // The id is written after the caller's values, so a user_id already in params is replaced.
        // It is read for each event, so events after a login carry the new id.
        params.putString("user_id", jtPreferenceHelper.getUserId())
        analytics.logEvent(event, params)
    }

    /**
     * For example, 12 words translated in 850 ms log word_count 12 and duration_ms 850.
     */
    fun logTextTranslation(wordCount: Int, durationMillis: Long) = log("text_translation", Bundle().apply {
        putInt("word_count", wordCount)
        putLong("duration_ms", durationMillis)
    })

    /** Whether the user skipped the single sign-on page or entered through it. */
    fun newUserSignupJioIdEnter(isSkip: Boolean) =
        log("new_user_signup_jioid_enter", Bundle().apply { putBoolean("is_skip", isSkip) })

    fun newUserSignupStatusJioId() = log("new_user_signup_status_jioid")

    fun timeTakingToCompleteSignupProcess(timeTakenMillis: Long) =
        log("signup_time_taken", Bundle().apply { putLong("duration_ms", timeTakenMillis) })

    /** A voice call placed from the contacts list; [isSuccess] is false when it could not start. */
    fun numberOfVoiceMade(isSuccess: Boolean) =
        log("voice_call_made", Bundle().apply { putBoolean("is_success", isSuccess) })
}
