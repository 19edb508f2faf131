package com.galsavik.translation.di

import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository
import com.galsavik.translation.network.HeaderNetworkCall
import com.galsavik.translation.network.InternetHelper
import com.galsavik.translation.network.NetworkCall
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The shared HTTP objects: one client (also used by the image loader), one Retrofit on
 * JioTranslationUiKit.BASE_URL, and the wrappers repositories call through.
 */
interface NetworkModule {
    val gson: Gson
    val okHttpClient: OkHttpClient
    val retrofit: Retrofit
    val internetHelper: InternetHelper
    val networkCall: NetworkCall
    val headerNetworkCall: HeaderNetworkCall

    /** The translation SDK's own repository, for the screens that call its endpoints directly. */
    fun provideJioTranslateRepository(): JioTranslateRepository
}
