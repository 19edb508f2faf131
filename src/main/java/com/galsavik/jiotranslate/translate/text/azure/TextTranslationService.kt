/*
 * Translates one string through the Microsoft Translator REST API, version 3.0. translate moves
 * the work to the IO dispatcher, wraps the text in a one-element JSON array, posts it with
 * subscription key and region headers, then reads the first translation's text from the reply. A
 * single OkHttpClient is shared by every call on the instance.
 */
package com.galsavik.jiotranslate.translate.text.azure

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class TextTranslationService(
    private val translationKey: String,
    private val speechRegion: String
) {

    /**
     * Built once per instance, so repeated translations reuse its connection pool.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().build()

    private fun addHeaders(builder: Request.Builder): Request.Builder {
        builder.addHeader("Ocp-Apim-Subscription-Key", translationKey)
        builder.addHeader("Ocp-Apim-Subscription-Region", speechRegion)
        builder.addHeader("Content-type", "application/json")
        return builder
    }

    /**
     * Source and target language codes go into the query string as given; the body carries only
     * the text.
     */
    private fun buildTranslationRequest(fromLanguage: String, toLanguage: String, body: RequestBody): Request {
        return addHeaders(
            Request.Builder()
                .url("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&from=${fromLanguage}&to=${toLanguage}")
                .post(body)
        ).build()
    }

    private fun createTranslationRequestBody(textToTranslate: String): RequestBody {
        // The service takes an array of objects, so "hi" serializes to [{"Text":"hi"}].
        val jsonModel = arrayOf(TranslationItem(textToTranslate))
        val json = Gson().toJson(jsonModel)
        return json.toRequestBody("application/json".toMediaType())
    }

    // Reads the first translation's text from the service's JSON array response.
    private fun parseAndExtractTranslation(response: Response): String {
        // A null body is turned into an empty string before parsing.
        val responseBody = response.body?.string() ?: ""
        return JsonParser()
            .parse(responseBody)
            .asJsonArray[0]
            .asJsonObject
            .getAsJsonArray("translations")[0]
            .asJsonObject
            .getAsJsonPrimitive("text")
            .asString
    }

    suspend fun translate(textToTranslate: String, fromLanguage: String, toLanguage: String): String {
        // The blocking execute call runs on the IO dispatcher, keeping the caller's thread free
        // while the request is in flight.
        return withContext(Dispatchers.IO) {
            val requestBody = createTranslationRequestBody(textToTranslate)
            val request = buildTranslationRequest(fromLanguage, toLanguage, requestBody)
            val response = client.newCall(request).execute()
            parseAndExtractTranslation(response)
        }
    }

    /**
     * SerializedName renames the field to the capitalized "Text" key in the JSON.
     */
    data class TranslationItem(@SerializedName("Text") val text: String)
}
