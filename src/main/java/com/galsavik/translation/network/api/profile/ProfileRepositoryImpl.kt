/*
 * Implements the profile operations by handing each ProfileService call to
 * NetworkCall.sendRequest, which returns it as a Flow of Resource. Most methods only forward their
 * argument. fetchProfile also stores a successful profile through JtPreferenceHelper before
 * collectors see it. saveUserProfileImage first turns a local file path into a multipart part.
 * Nothing is held beyond the three injected collaborators.
 */
package com.galsavik.translation.network.api.profile

import com.galsavik.jiotranslate.config.model.TranslateConfigResponse
import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.profile.model.DeleteAccountRequest
import com.galsavik.translation.network.api.profile.model.ProfilePhotoResponse
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.UpdateFeatureUsageRequest
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File

class ProfileRepositoryImpl(
    private val profileService: ProfileService,
    private val networkCall: NetworkCall,
    private val jtPreferenceHelper: JtPreferenceHelper,
) : ProfileRepository {
    override suspend fun getTranslateConfig(): Flow<Resource<TranslateConfigResponse>> {
        // The service call goes in as a lambda, so NetworkCall decides when it runs and how its
        // result or failure becomes a Resource.
        return networkCall.sendRequest {
            profileService.getTranslateConfig()
        }
    }
    /**
     * Only a Resource.Success is cached; any other emission passes through unchanged, and the
     * stored user info stays as it was.
     */
    override suspend fun fetchProfile(): Flow<Resource<ProfileResponse>> {
        return networkCall.sendRequest {
            profileService.getMyProfile()
        }.flatMapMerge {
            // Cache the fetched profile locally before passing the result on
            when(it) {
                is Resource.Success -> {
                    jtPreferenceHelper.putUserInfo(it.data)
                }
                else -> {}
            }
            // Wrapping each item in a one-element flow keeps the output one for one with
            // sendRequest's emissions, in the same order.
            flowOf(it)
        }
    }

    override suspend fun saveUserProfileImage(imagePath: String): Flow<Resource<ProfilePhotoResponse>> {
        // The path is not checked here; asRequestBody reads the file only when the body is written
        // during the request.
        val imgFile = File(imagePath)
        val requestBody =
            imgFile.asRequestBody("image/*".toMediaTypeOrNull())
        // The form field is "file", and its filename is the last path segment: a path ending in
        // /photos/me.jpg sends "me.jpg".
        val imgFilePart = MultipartBody.Part.createFormData(
            "file",
            imgFile.name,
            requestBody
        )
        return networkCall.sendRequest {
            profileService.saveUserImage(imgFilePart)
        }
    }

    override suspend fun removeProfilePic(): Flow<Resource<ProfilePhotoResponse>> {
        return networkCall.sendRequest {
            profileService.removeProfilePic()
        }
    }

    /**
     * Only fetchProfile writes user info to JtPreferenceHelper, so this update leaves the cached
     * copy unchanged until the next fetch.
     */
    override suspend fun updateProfile(updateProfileRequest: UpdateProfileRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            profileService.updateProfile(updateProfileRequest)
        }
    }

    override suspend fun updateFeatureUsage(updateFeatureUsageRequest: UpdateFeatureUsageRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            profileService.updateFeatureUsage(updateFeatureUsageRequest)
        }
    }

    override suspend fun sendReportMessage(userReportRequest: UserReportRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            profileService.sendReportMessage(userReportRequest)
        }
    }

    override suspend fun deleteAccount(deleteAccountRequest: DeleteAccountRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            profileService.deleteAccount(deleteAccountRequest)
        }
    }
}
