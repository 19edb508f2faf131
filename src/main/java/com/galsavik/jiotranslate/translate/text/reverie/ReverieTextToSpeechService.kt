package com.galsavik.jiotranslate.translate.text.reverie

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Each call sends the fixed request settings with the given voice and returns the raw response
 * body.
 */
class ReverieTextToSpeechService(private val apiKey: String) {

    private val client: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .build()

    private fun createSpeechToTextRequestBody(inputText: String): RequestBody {
        val requestData = Gson().toJson(
            SpeechToTextRequestBody(
                text = inputText,
                format = "wav",
                speed = 1.0,
                segment = true,
                cache = false,
                sample_rate = 22050
            )
        )
        // The Content-Type header is added again on the request. This media type is the one OkHttp
        // sends with the body.
        return requestData.toRequestBody("application/json".toMediaType())
    }


    private fun parseAndExtractTranslation(response: Response): ByteArray? {

        // An error status gives null rather than its body. bytes() reads the whole body and then
        // closes it.
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        return response.body?.bytes()
    }

    /**
     * Sends the input text to the Reverie text-to-speech API.
     *
     * @param inputText The text to be spoken.
     * @param voiceName The speaker voice to use.
     * @return The audio bytes of the response, or null if the response has an error status or
     * no body.
     */

    suspend fun translate(inputText: String, voiceName: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            val requestBody = createSpeechToTextRequestBody(inputText)

            val request = Request.Builder()
                .url("https://revapi.reverieinc.com/")
                .post(requestBody)
                .addHeader("REV-API-KEY", apiKey)
                .addHeader("REV-APP-ID", "com.galsavik_translate")
                .addHeader("REV-APPNAME", "tts")
                .addHeader("speaker", voiceName)
                .addHeader("Content-Type", "application/json")
                .build()

            // execute() blocks the thread, which is why it runs inside Dispatchers.IO. A network
            // failure throws to the caller.
            val response = client.newCall(request).execute()
            parseAndExtractTranslation(response)
        }
    }

    /**
     * Gson uses the property names as the JSON keys, so renaming sample_rate would change the
     * field that is sent.
     */
    data class SpeechToTextRequestBody(
        val text: String,
        val format: String,
        val speed: Double,
        val segment: Boolean,
        val cache: Boolean,
        val sample_rate: Int
    )

}
