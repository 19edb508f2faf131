/*
 * Declares the profile operations the app can ask the server for: translation config, own profile,
 * photo upload and removal, profile and feature-usage updates, user reports and account deletion.
 * Every method is suspend and returns a Flow of Resource, so callers collect the outcome instead
 * of getting a value back directly.
 */
package com.galsavik.translation.network.api.profile

import com.galsavik.jiotranslate.config.model.TranslateConfigResponse
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.profile.model.DeleteAccountRequest
import com.galsavik.translation.network.api.profile.model.ProfilePhotoResponse
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.UpdateFeatureUsageRequest
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface ProfileRepository {
    suspend fun getTranslateConfig(): Flow<Resource<TranslateConfigResponse>>
    suspend fun fetchProfile(): Flow<Resource<ProfileResponse>>
    /**
     * imagePath is a local file path; the file at that path is what gets uploaded.
     */
    suspend fun saveUserProfileImage(imagePath: String): Flow<Resource<ProfilePhotoResponse>>
    suspend fun removeProfilePic(): Flow<Resource<ProfilePhotoResponse>>
    /**
     * These four calls return a raw ResponseBody rather than a typed model, so any body content is
     * left for the caller to read.
     */
    suspend fun updateProfile(updateProfileRequest: UpdateProfileRequest):  Flow<Resource<ResponseBody>>
    suspend fun updateFeatureUsage(updateFeatureUsageRequest: UpdateFeatureUsageRequest): Flow<Resource<ResponseBody>>
    suspend fun sendReportMessage(userReportRequest: UserReportRequest): Flow<Resource<ResponseBody>>
    suspend fun deleteAccount(deleteAccountRequest: DeleteAccountRequest): Flow<Resource<ResponseBody>>
}
