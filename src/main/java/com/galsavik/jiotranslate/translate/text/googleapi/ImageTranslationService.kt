/*
 * Extracts text from an image through Google Cloud Vision document text detection and returns the
 * text with its detected locale. getTextFromImage base64-encodes the bytes and wraps them in one
 * request carrying a single DOCUMENT_TEXT_DETECTION feature. Gson serializes that request, and the
 * service posts it with the key in the query string. The reply body is then read on Dispatchers.IO
 * and mapped through the nested response data classes into ImageToText. Parse failures and missing
 * fields become null, while network errors from execute reach the caller.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageTranslationService(private val translationKey: String) {

    /**
     * Default OkHttp timeouts apply here, unlike the two-minute ones in the speech service.
     */
    private val client = OkHttpClient.Builder().build()

    private fun createTranslationRequestBody(imageData: ByteArray): RequestBody {
        val encodedImage = encodeBase64(imageData)

        // The annotate API takes a list of requests; only one is sent, which is why parsing reads
        // just the first response.
        val requestBody = TranslationRequestBody(
            listOf(
                TranslationRequest(
                    image = Image(content = encodedImage),
                    features = listOf(Feature(type = "DOCUMENT_TEXT_DETECTION"))
                )
            )
        )

        val requestBodyJson = Gson().toJson(requestBody)

        return requestBodyJson.toRequestBody("application/json".toMediaType())
    }

    private fun addHeaders(requestBuilder: Request.Builder): Request.Builder {
        requestBuilder.addHeader("Content-Type", "application/json")
        return requestBuilder
    }

    private fun buildTranslationRequest(requestBody: RequestBody): Request {
        val requestBuilder = Request.Builder()
            .url("https://vision.googleapis.com/v1/images:annotate?key=$translationKey")
            .post(requestBody)

        return addHeaders(requestBuilder).build()
    }

    /**
     * A null or empty body makes fromJson return null, so the method returns null without
     * throwing.
     */
    private fun parseAndExtractTranslation(responseBody: String?): ImageToText? {
        try{
            val translationResponse = Gson().fromJson(responseBody, TranslationResponse::class.java)
            // Only the first text annotation of the first response is used; any further
            // annotations are ignored.
            return translationResponse?.responses?.firstOrNull()?.textAnnotations?.firstOrNull()?.let {
                // Each inner return null leaves the whole method, so a missing description or
                // locale yields null rather than a partial ImageToText.
                return ImageToText(
                    it.description ?: return null,
                    it.locale ?: return null
                )
            }
        } catch (e : Exception) {
            // Any Gson exception, for example from a non-JSON reply, is reported as null.
            return null
        }
    }

    private fun encodeBase64(imageData: ByteArray): String {
        // NO_WRAP keeps the base64 output on one line with no newline characters inside the JSON
        // string.
        return Base64.encodeToString(imageData, Base64.NO_WRAP)
    }

    /**
     * The HTTP status is not checked; an error reply lacks textAnnotations and therefore also
     * yields null.
     */
    suspend fun getTextFromImage(imageData: ByteArray): ImageToText? {
        val response = withContext(Dispatchers.IO) {
            val requestBody = createTranslationRequestBody(imageData)
            val request = buildTranslationRequest(requestBody)
            client.newCall(request).execute()
        }
        // The body is also read on Dispatchers.IO after the call returns. A null
        // body is passed on as null and yields a null result.
        return withContext(Dispatchers.IO) {
            response.body.let {
                parseAndExtractTranslation(it?.string())
            }
        }
    }

    /**
     * The response classes mirror only the fields that parsing reads, and their nullable types let
     * absent JSON members arrive as null.
     */
    data class TranslationResponse(
        @SerializedName("responses") val responses: List<Response>?
    )

    data class Response(
        @SerializedName("textAnnotations") val textAnnotations: List<TextAnnotation>?
    )

    data class TextAnnotation(
        @SerializedName("locale") val locale: String?,
        @SerializedName("description") val description: String?
    )

    /**
     * The request classes serialize to
     * {"requests":[{"image":{"content":...},"features":[{"type":...}]}]}.
     */
    data class TranslationRequestBody(
        @SerializedName("requests") val requests: List<TranslationRequest>
    )

    data class TranslationRequest(
        @SerializedName("image") val image: Image,
        @SerializedName("features") val features: List<Feature>
    )

    data class Image(
        @SerializedName("content") val content: String
    )

    data class Feature(
        @SerializedName("type") val type: String
    )

    data class ImageToText(
        val text: String,
        val languageDetected: String
    ) {
        /**
         * True only when the detected locale equals "und" exactly, compared case-sensitively.
         */
        fun isUnspecifiedLanguage(): Boolean = languageDetected == "und"
    }
}
