/*
 * Turns text into speech through the Google Cloud Text-to-Speech synthesize endpoint and returns
 * the audioContent string from its JSON reply. translate switches to Dispatchers.IO and builds a
 * JSON body from the text, language code and voice name. It wraps that body in a POST request
 * carrying the API key, runs the call synchronously on the instance's OkHttp client and extracts
 * the audio field.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

class GoogleTextToSpeechApiService(private val speechKey: String) {

    /**
     * Two-minute connect, write and read timeouts, so a slow synthesis call can wait up to that
     * long in each phase before execute throws.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .readTimeout(2, TimeUnit.MINUTES)
        .build()

    /**
     * Only inputText is escaped; langCode and voiceType go into the JSON verbatim, so they must
     * not contain quotes or backslashes.
     */
    private fun createTranslationRequestBody(
        inputText: String,
        langCode: String,
        voiceType: String
    ): RequestBody {
        // Quoted and fully escaped JSON string literal
        val escapedInputText = JsonPrimitive(inputText).toString()
        // trimIndent removes the shared leading whitespace; for inputText "Hi" the text field
        // reads "Hi" with its quotes supplied by JsonPrimitive, and LINEAR16 requests uncompressed
        // 16-bit PCM.
        return """
            {
                "input": {
                    "text": $escapedInputText
                },
                "voice": {
                    "languageCode": "$langCode",
                    "name": "$voiceType"
                },
                "audioConfig": {
                    "audioEncoding": "LINEAR16"
                }
            }
        """.trimIndent().toRequestBody("application/json".toMediaType())
    }

    private fun buildTranslationRequest(body: RequestBody): Request {
        // The key is sent both in the query string and in the X-Goog-Api-Key header.
        return Request.Builder()
            .url("https://texttospeech.googleapis.com/v1/text:synthesize?key=$speechKey")
            .post(body)
            .addHeader("Content-type", "application/json")
            .addHeader("X-Goog-Api-Key", speechKey)
            .build()
    }

    /**
     * string() reads and consumes the body, so it can be read only once per response.
     */
    private fun parseAndExtractTranslation(response: Response): String {
        val responseBody = response.body?.string() ?: ""
        val jsonResponse = JsonParser().parse(responseBody)
        // If the top-level object has no audioContent member, getAsJsonPrimitive yields null and
        // the method returns an empty string.
        return jsonResponse?.asJsonObject
            ?.getAsJsonPrimitive("audioContent")
            ?.asString ?: ""
    }

    /**
     * No branch of the shown code returns null: an HTTP error reply without audioContent gives "",
     * and network failures from execute propagate as exceptions.
     */
    suspend fun translate(inputText: String, langCode: String, voiceType : String): String? {
        return withContext(Dispatchers.IO) {
            val requestBody = createTranslationRequestBody(inputText, langCode, voiceType)
            val request = buildTranslationRequest(requestBody)
            val response = client.newCall(request).execute()
            parseAndExtractTranslation(response)
        }
    }
}
