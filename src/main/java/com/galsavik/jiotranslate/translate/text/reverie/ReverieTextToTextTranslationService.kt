/*
 * Sends one text to the localization endpoint with the languages and the key in headers, then
 * pulls the first outString from the JSON reply. All of this runs on the IO dispatcher, because
 * the call blocks.
 */
package com.galsavik.jiotranslate.translate.text.reverie

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Reverie's text translation ("localization") API, called directly when the Reverie engine is used
 * without the contract APIs. Same host and key headers as ReverieTextToSpeechService.
 */
class ReverieTextToTextTranslationService(private val apiKey: String) {

    /**
     * One client per service instance, with two-minute connect and read timeouts.
     */
    private val client: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .build()

    /**
     * Translates one text between two bare language codes ("hi", "en").
     *
     * @return the translated text, or "" when the response holds none, which callers report as
     * an error. A network failure throws to the caller.
     */
    suspend fun translate(inputText: String, sourceLanguage: String, targetLanguage: String): String {
        return withContext(Dispatchers.IO) {
            // The body is {"data":[inputText]}, a list of one, so the first entry of the reply
            // belongs to this text.
            val body = Gson().toJson(mapOf("data" to listOf(inputText)))
                .toRequestBody("application/json".toMediaType())
            val request = Request.Builder()
                .url("https://revapi.reverieinc.com/")
                .post(body)
                .addHeader("REV-API-KEY", apiKey)
                .addHeader("REV-APP-ID", "com.galsavik_translate")
                .addHeader("REV-APPNAME", "localization")
                .addHeader("src_lang", sourceLanguage)
                .addHeader("tgt", targetLanguage)
                .build()
            // use closes the response, and a missing body reads as "". A non-2xx status does not
            // throw here; its body simply goes on to parsing.
            val text = client.newCall(request).execute().use { it.body?.string() }.orEmpty()
            runCatching {
                // A reply such as {"responseList":[{"outString":"Hola"}]} returns "Hola". A
                // non-JSON reply, an empty list or a missing field throws inside runCatching and
                // gives "".
                Gson().fromJson(text, JsonObject::class.java).getAsJsonArray("responseList")[0]
                    .asJsonObject.get("outString").asString
            }.getOrDefault("")
        }
    }
}
