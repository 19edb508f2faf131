/*
 * Tracks chat, converse, image and text usage against limits, but only while the singleton's
 * limitNonJio flag is set. Each add method sends a feature-usage update to the profile repository.
 * On Success it adds the server's returned count to the matching preference counter, then
 * refetches the profile and calls onSuccess once that fetch succeeds. Error and Loading results
 * are ignored, so onSuccess never runs on failure. The limit checks compare the stored counters
 * with the singleton's limits, fall back to fixed defaults, and return false while the flag is
 * off.
 */
package com.galsavik.translation.util

import com.galsavik.translation.network.Resource as FlowState
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.UpdateFeatureUsageRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import okhttp3.ResponseBody
import org.json.JSONObject

class TranslationLimitHelper(
    private val prefHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository,
) {
    companion object {
        /**
         * The flag is read on each access, so a change in the singleton takes effect without
         * recreating the helper; a null flag counts as off.
         */
        private val isNonJioLimitEnabled get() = JioTranslateUiKitSingleton.getInstance().limitNonJio ?: false

        /** The usage the server added, from its answer {"count": n, ...}; null when it has none. */
        private val ResponseBody.count: Int?
            get() = JSONObject(string()).let { if (it.has("count")) it.optInt("count") else null }
    }

    // Reloads the profile after a usage update and then reports success.
    private suspend fun getProfile(onSuccess: () -> Unit) {
        // collect runs for every emission, so if the profile flow emits Success more than once,
        // onSuccess runs each time.
        profileRepository.fetchProfile().collect { result ->
            when (result) {
                is FlowState.Success -> onSuccess()
                is FlowState.Error -> {}
                is FlowState.Loading -> {}
            }
        }
    }

    suspend fun addChatMessage(onSuccess: () -> Unit) {
        if (!isNonJioLimitEnabled) return
        profileRepository.updateFeatureUsage(UpdateFeatureUsageRequest(featureName = "message_limit")).collect { result ->
            when (result) {
                is FlowState.Success -> {
                    // A response without count adds 0, leaving the local counter unchanged even
                    // though the request succeeded.
                    prefHelper.chatMessageCount += result.data.count ?: 0
                    getProfile(onSuccess)
                }

                is FlowState.Error -> {}
                is FlowState.Loading -> {}
            }
        }
    }

    suspend fun addConverseTranslation(onSuccess: () -> Unit) {
        if (!isNonJioLimitEnabled) return
        profileRepository.updateFeatureUsage(UpdateFeatureUsageRequest(featureName = "voice_limit")).collect { result ->
            when (result) {
                is FlowState.Success -> {
                    prefHelper.converseTranslationCount += result.data.count ?: 0
                    getProfile(onSuccess)
                }

                is FlowState.Error -> {}
                is FlowState.Loading -> {}
            }
        }
    }

    suspend fun addImageTranslation(onSuccess: () -> Unit) {
        if (!isNonJioLimitEnabled) return
        profileRepository.updateFeatureUsage(UpdateFeatureUsageRequest(featureName = "image_limit")).collect { result ->
            when (result) {
                is FlowState.Success -> {
                    prefHelper.imageTranslationCount += result.data.count ?: 0
                    getProfile(onSuccess)
                }

                is FlowState.Error -> {}
                is FlowState.Loading -> {}
            }
        }
    }

    suspend fun addTextTranslation(count: Int = 1, onSuccess: () -> Unit) {
        if (!isNonJioLimitEnabled) return
        // This pre-check stops the request before it is sent: with 3 used, count 2 and textLimit
        // 4, 3 + 2 > 4 returns early. A null textLimit counts as 0 here, so any positive count
        // returns early.
        if (prefHelper.textTranslationCount + count > (JioTranslateUiKitSingleton.getInstance().textLimit ?: 0)) return
        profileRepository.updateFeatureUsage(UpdateFeatureUsageRequest(featureName = "text_limit", increaseBy = count)).collect { result ->
            when (result) {
                is FlowState.Success -> {
                    // Adds the server's count, not the requested count, so the local counter
                    // follows what the server recorded.
                    prefHelper.textTranslationCount += result.data.count ?: 0
                    getProfile(onSuccess)
                }

                is FlowState.Error -> {}
                is FlowState.Loading -> {}
            }
        }
    }

    /**
     * With messageLimit null the limit is 5, so counts 0 to 4 return false and 5 returns true.
     */
    fun isChatMessageLimitReached(): Boolean {
        return isNonJioLimitEnabled && prefHelper.chatMessageCount >= (JioTranslateUiKitSingleton.getInstance().messageLimit ?: 5)
    }

    fun isConverseTranslationLimitReached(): Boolean {
        return isNonJioLimitEnabled && prefHelper.converseTranslationCount >= (JioTranslateUiKitSingleton.getInstance().voiceLimit ?: 5)
    }

    fun isImageTranslationLimitReached(): Boolean {
        return isNonJioLimitEnabled && prefHelper.imageTranslationCount >= (JioTranslateUiKitSingleton.getInstance().imageLimit ?: 5)
    }

    fun isTextTranslationLimitReached(): Boolean {
        // Text falls back to 50 when textLimit is null, unlike the 5 used for the other features.
        return isNonJioLimitEnabled && prefHelper.textTranslationCount >= (JioTranslateUiKitSingleton.getInstance().textLimit ?: 50)
    }

}
