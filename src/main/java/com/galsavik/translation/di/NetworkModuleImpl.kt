package com.galsavik.translation.di

import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository
import android.content.Context
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.HeaderNetworkCall
import com.galsavik.translation.network.InternetHelper
import com.galsavik.translation.network.NetworkCall
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The expiry check runs before the headers are added, so a token it refreshes is the one sent; on
 * a 401 the authenticator refreshes and retries. BASE_URL is read when Retrofit is first built.
 */
class NetworkModuleImpl(private val context: Context) : NetworkModule {
    override val gson: Gson by lazy { GsonBuilder().setLenient().create() }

    override val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(JioTranslationUiKit.jtTokenModule.tokenExpiryCheckInterceptor)
            .addInterceptor(JioTranslationUiKit.jtInterceptorModule.headerInterceptor)
            .addInterceptor(JioTranslationUiKit.jtInterceptorModule.httpLoggingInterceptor)
            .authenticator(JioTranslationUiKit.jtTokenModule.tokenAuthenticator)
            .build()
    }

    override val retrofit: Retrofit by lazy {
        Retrofit.Builder().client(okHttpClient).baseUrl(JioTranslationUiKit.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    override val internetHelper: InternetHelper by lazy { InternetHelper(context.applicationContext) }
    override val networkCall: NetworkCall by lazy { NetworkCall(internetHelper) }
    override val headerNetworkCall: HeaderNetworkCall by lazy { HeaderNetworkCall(internetHelper) }

    override fun provideJioTranslateRepository(): JioTranslateRepository = JioTranslateKit.repositoryModule.jioTranslateRepository
}
