/*
 * Translates text through the Google Cloud Translation v2 REST endpoint. translate builds a JSON
 * body from the text and the two language codes, then posts it with the API key in the query
 * string on the IO dispatcher. It then pulls the first translated string out of the reply. A
 * single OkHttpClient is shared by every call.
 */
package com.galsavik.jiotranslate.translate.text.google

import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class GoogleTextTranslationService(private val translationKey: String) {

    private val client: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Gson turns these property names directly into the JSON keys q, source and target, so
     * renaming them changes the request the endpoint receives.
     */
    data class TranslationRequestBody(
        val q: String,
        val source: String,
        val target: String
    )

    private fun buildTranslationRequest(body: RequestBody): Request {
        return Request.Builder()
            .url("https://translation.googleapis.com/language/translate/v2?key=${translationKey}")
            .post(body)
            .addHeader("Content-type", "application/json")
            .build()
    }

    private fun createTranslationRequestBody(
        textToTranslate: String,
        fromLanguage: String,
        toLanguage: String
    ): RequestBody {
        val body = TranslationRequestBody(
            textToTranslate,
            fromLanguage,
            toLanguage
        )
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json".toMediaType())
    }

    /**
     * Walks data, then translations[0], then translatedText; a missing body, a missing level or an
     * empty translations array each yields an empty string.
     */
    private fun parseAndExtractTranslation(response: Response): String {
        val json = response.body?.string() ?: ""
        val data = JsonParser().parse(json)?.asJsonObject ?: return ""
        val dataObject = data.getAsJsonObject("data")?.takeIf { !it.isJsonNull } ?: return ""
        val translations = dataObject.getAsJsonArray("translations")?.takeIf { !it.isJsonNull }  ?: return ""
        if (translations.size() == 0) return ""
        val translation = translations[0]?.asJsonObject?.takeIf { !it.isJsonNull }  ?: return ""
        return translation.getAsJsonPrimitive("translatedText")?.takeIf { !it.isJsonNull }?.asString ?: ""
    }

    suspend fun translate(
        textToTranslate: String,
        fromLanguage: String,
        toLanguage: String,
    ): String {
        // Equal codes skip the network entirely, so "en" to "en" returns the input unchanged.
        if (fromLanguage == toLanguage) {
            return textToTranslate
        }
        // execute() blocks until the reply arrives, so building, sending and parsing all run on
        // the IO dispatcher instead of the caller's thread.
        return withContext(Dispatchers.IO) {
            val body = createTranslationRequestBody(
                textToTranslate,
                fromLanguage,
                toLanguage
            )
            val request = buildTranslationRequest(body)
            val response = client.newCall(request).execute()
            parseAndExtractTranslation(response)
        }
    }
}
