/*
 * Retrofit interface that maps each backend operation to a suspend function issuing an HTTP POST.
 * The argument is serialized as the request body, or as multipart parts for summarization, and the
 * response body is deserialized into the declared model. Because the functions suspend and return
 * the model directly, a non-2xx status surfaces as a thrown retrofit2.HttpException and a network
 * failure as an IOException, not as a return value. Every path starts with a slash, so Retrofit
 * resolves it against the base URL's host root and drops any path segment in the base URL.
 */
package com.galsavik.jiotranslate.network.api.contractApis

import com.galsavik.jiotranslate.network.api.contractApis.model.BatchTranslationRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.BatchTranslationResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectLanguageRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectLanguageResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.DirectTranslationRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageToTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageToTextResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.IndirectTranslationRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.SummarizationResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.TextToSpeechRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.TextToSpeechResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.TranslationRequestUserResponse
import com.galsavik.jiotranslate.network.api.contractApis.model.TransliterateTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.TransliterateTextResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface JioTranslateService {

    @POST("/translator/direct-translate")
    suspend fun directTranslate(@Body data: DirectTranslationRequest) : TranslationRequestUserResponse

    @POST("/translator/indirect-translate")
    suspend fun indirectTranslate(@Body data: IndirectTranslationRequest): TranslationRequestUserResponse

    /**
     * The direct and indirect batch endpoints take the same request class and return the same
     * response class.
     */
    @POST("/translator/direct-translate/batch")
    suspend fun directBatchTranslate(@Body data: BatchTranslationRequest): BatchTranslationResponse

    @POST("/translator/indirect-translate/batch")
    suspend fun indirectBatchTranslate(@Body data: BatchTranslationRequest): BatchTranslationResponse

    @POST("/translator/transliterate")
    suspend fun transliterateText(@Body data: TransliterateTextRequest): TransliterateTextResponse

    @POST("/translator/language/detect")
    suspend fun detectLanguage(@Body data: DetectLanguageRequest): DetectLanguageResponse

    /**
     * detectImageText and imageToText post to this same path; the server receives whichever body
     * model the caller used.
     */
    @POST("/translator/vision/detect")
    suspend fun detectImageText(@Body data: DetectImageTextRequest): DetectImageTextResponse

    @POST("/translator/vision/detect")
    suspend fun imageToText(@Body data: ImageToTextRequest): ImageToTextResponse

    @Multipart
    @POST("/translator/summarization")
    suspend fun summarizeImages(@Part imageFiles: List<MultipartBody.Part>): SummarizationResponse

    @POST("/translator/stt")
    suspend fun speechToText(@Body data: SpeechToTextRequest): SpeechToTextResponse

    @POST("/translator/tts")
    suspend fun textToSpeech(@Body data: TextToSpeechRequest): TextToSpeechResponse


}
