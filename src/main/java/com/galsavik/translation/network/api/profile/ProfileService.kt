/*
 * Retrofit declarations for the profile endpoints: read and update the profile, upload or clear
 * its photo, delete the account, send feedback, record feature usage and fetch translation config.
 * Every method suspends; where the return type is a plain body, a non-2xx reply is thrown as an
 * exception rather than returned.
 */
package com.galsavik.translation.network.api.profile

import com.galsavik.jiotranslate.config.model.TranslateConfigResponse
import com.galsavik.translation.network.api.profile.model.DeleteAccountRequest
import com.galsavik.translation.network.api.profile.model.ProfilePhotoResponse
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.UpdateFeatureUsageRequest
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface ProfileService {
    /**
     * The leading slash resolves each path from the host root, so any path segment in the base URL
     * is dropped.
     */
    @GET("/api/my_profile")
    suspend fun getMyProfile(): ProfileResponse

    @PUT("/api/my_profile")
    suspend fun updateProfile(@Body updateProfileRequest: UpdateProfileRequest): ResponseBody

    @DELETE("/api/my_profile/unsetPic")
    suspend fun removeProfilePic(): ProfilePhotoResponse

    @Multipart
    @POST("/api/my_profile/uploadPic")
    suspend fun saveUserImage(
        @Part image: MultipartBody.Part
    ): ProfilePhotoResponse

    @HTTP(method = "DELETE", path = "/api/user/deleteaccount/", hasBody = true)
    suspend fun deleteAccount(@Body deleteAccountRequest: DeleteAccountRequest): ResponseBody

    @POST("/api/feedback/capture")
    suspend fun sendReportMessage(@Body userReportRequest: UserReportRequest): ResponseBody

    @POST("/api/user/translate/featureusage/update")
    suspend fun updateFeatureUsage(@Body updateFeatureUsageRequest: UpdateFeatureUsageRequest): ResponseBody

    @GET("/api/translate/config")
    suspend fun getTranslateConfig(): TranslateConfigResponse
}
