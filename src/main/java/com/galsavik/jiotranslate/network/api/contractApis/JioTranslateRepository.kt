/*
 * Declares the data-layer contract for the translation backend. Every operation is a suspend
 * function that returns a Flow of JtResource wrapping one response model, so callers collect
 * results instead of receiving a bare response. Each method takes the same request model as the
 * like-named call in JioTranslateService and yields the same response type. The one exception is
 * summarize, which mirrors summarizeImages. Implementations decide what values are emitted into
 * the flow and when.
 */
package com.galsavik.jiotranslate.network.api.contractApis

import com.galsavik.jiotranslate.network.JtResource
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
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

interface JioTranslateRepository {

    /**
     * Direct and indirect single-text translation both produce TranslationRequestUserResponse;
     * only the request model differs between them.
     */
    suspend fun directTranslate(directTranslationRequest: DirectTranslationRequest): Flow<JtResource<TranslationRequestUserResponse>>

    suspend fun indirectTranslate(indirectTranslationRequest: IndirectTranslationRequest): Flow<JtResource<TranslationRequestUserResponse>>

    /**
     * Both batch variants accept BatchTranslationRequest, whose indirectLanguage field is optional
     * and defaults to null.
     */
    suspend fun directBatchTranslate(batchTranslationRequest: BatchTranslationRequest): Flow<JtResource<BatchTranslationResponse>>

    suspend fun indirectBatchTranslate(batchTranslationRequest: BatchTranslationRequest): Flow<JtResource<BatchTranslationResponse>>

    suspend fun transliterateText(transliterateTextRequest: TransliterateTextRequest): Flow<JtResource<TransliterateTextResponse>>

    suspend fun detectLanguage(detectLanguageRequest: DetectLanguageRequest): Flow<JtResource<DetectLanguageResponse>>

    /**
     * detectImageText and imageToText use different request and response models, even though the
     * service sends both to the same vision path.
     */
    suspend fun detectImageText(detectImageTextRequest: DetectImageTextRequest): Flow<JtResource<DetectImageTextResponse>>

    suspend fun imageToText(imageToTextRequest: ImageToTextRequest): Flow<JtResource<ImageToTextResponse>>

    suspend fun speechToText(speechToTextRequest: SpeechToTextRequest): Flow<JtResource<SpeechToTextResponse>>

    suspend fun textToSpeech(textToSpeechRequest: TextToSpeechRequest): Flow<JtResource<TextToSpeechResponse>>

    /**
     * Takes prebuilt multipart parts rather than a request model, so the caller must create each
     * MultipartBody.Part, including its form name and body.
     */
    suspend fun summarize(imageFiles: List<MultipartBody.Part>): Flow<JtResource<SummarizationResponse>>

}
