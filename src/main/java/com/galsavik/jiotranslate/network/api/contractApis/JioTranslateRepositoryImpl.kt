/*
 * Connects the translation service to the repository contract. Each of the eleven overrides takes
 * a request object, or a list of multipart image parts, wraps the matching service call in a block
 * and passes that block to the shared network-call helper, which returns a Flow of JtResource. The
 * class keeps no state beyond its two injected collaborators, so it needs no call order. It adds
 * no mapping of its own, so the shape of any result or failure comes from the helper.
 */
package com.galsavik.jiotranslate.network.api.contractApis

import com.galsavik.jiotranslate.network.JtNetworkCall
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

/**
 * Both collaborators are supplied by the caller and nothing is built here, so tests can pass
 * substitutes for the service and the helper.
 */
class JioTranslateRepositoryImpl(
    private val jioTranslateService: JioTranslateService,
    private val networkCall: JtNetworkCall,
) : JioTranslateRepository {
    /**
     * The service call sits inside a lambda, so it runs only when sendRequest invokes the block,
     * not when this method is entered.
     */
    override suspend fun detectImageText(detectImageTextRequest: DetectImageTextRequest): Flow<JtResource<DetectImageTextResponse>> =
        networkCall.sendRequest {
            jioTranslateService.detectImageText(detectImageTextRequest)
        }


    override suspend fun detectLanguage(detectLanguageRequest: DetectLanguageRequest): Flow<JtResource<DetectLanguageResponse>> =
        networkCall.sendRequest {
            jioTranslateService.detectLanguage(detectLanguageRequest)
        }

    /**
     * Direct and indirect batch translation share the same request and response types and differ
     * only in the service method called, so swapping the two calls would still compile.
     */
    override suspend fun directBatchTranslate(batchTranslationRequest: BatchTranslationRequest): Flow<JtResource<BatchTranslationResponse>> =
        networkCall.sendRequest {
            jioTranslateService.directBatchTranslate(batchTranslationRequest)
        }

    /**
     * Direct and indirect single translation take different request types but return the same
     * TranslationRequestUserResponse.
     */
    override suspend fun directTranslate(directTranslationRequest: DirectTranslationRequest): Flow<JtResource<TranslationRequestUserResponse>> =
        networkCall.sendRequest {
            jioTranslateService.directTranslate(directTranslationRequest)
        }

    override suspend fun imageToText(imageToTextRequest: ImageToTextRequest): Flow<JtResource<ImageToTextResponse>> =
        networkCall.sendRequest {
            jioTranslateService.imageToText(imageToTextRequest)
        }

    override suspend fun indirectBatchTranslate(batchTranslationRequest: BatchTranslationRequest): Flow<JtResource<BatchTranslationResponse>> =
        networkCall.sendRequest {
            jioTranslateService.indirectBatchTranslate(batchTranslationRequest)
        }

    override suspend fun indirectTranslate(indirectTranslationRequest: IndirectTranslationRequest): Flow<JtResource<TranslationRequestUserResponse>> =
        networkCall.sendRequest {
            jioTranslateService.indirectTranslate(indirectTranslationRequest)
        }

    override suspend fun speechToText(speechToTextRequest: SpeechToTextRequest): Flow<JtResource<SpeechToTextResponse>> =
        networkCall.sendRequest {
            jioTranslateService.speechToText(speechToTextRequest)
        }

    /**
     * This is the only method that takes raw multipart parts instead of a request model, and its
     * service method has a different name, summarizeImages; the list is forwarded as given,
     * including when it is empty.
     */
    override suspend fun summarize(imageFiles: List<MultipartBody.Part>): Flow<JtResource<SummarizationResponse>> =
        networkCall.sendRequest {
            jioTranslateService.summarizeImages(imageFiles)
        }

    override suspend fun textToSpeech(textToSpeechRequest: TextToSpeechRequest): Flow<JtResource<TextToSpeechResponse>> =
        networkCall.sendRequest {
            jioTranslateService.textToSpeech(textToSpeechRequest)
        }

    /**
     * Any new endpoint added to the contract follows this same pattern: one service call wrapped
     * in a sendRequest block.
     */
    override suspend fun transliterateText(transliterateTextRequest: TransliterateTextRequest): Flow<JtResource<TransliterateTextResponse>> =
        networkCall.sendRequest {
            jioTranslateService.transliterateText(transliterateTextRequest)
        }

}
