package com.galsavik.jiowebviewsdk

import com.galsavik.jiowebviewsdk.configdatamodel.SuccessResponse
import com.galsavik.jiowebviewsdk.configdatamodel.TokenAuthPostModel
import com.galsavik.jiowebviewsdk.configdatamodel.VerifyTokenResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The SDK backend's two calls; the fragment passes each path, relative to the config's baseUrl. */
interface ApiService {

    /** Checks the page's JWT (POST /api/verify/token) before the page is loaded. */
    @POST
    fun createWatchPartyRoom(
        @Url api: String,
        @Header("Authorization") jwt: String,
        @Body body: TokenAuthPostModel
    ): Call<VerifyTokenResponse?>

    /** Uploads the collected logs (POST /api/logs/<host app>/error); a missing JWT sends no header. */
    @POST
    fun sendLogs(
        @Url api: String,
        @Header("Authorization") jwt: String?,
        @Body body: JSONObject
    ): Call<SuccessResponse>
}
