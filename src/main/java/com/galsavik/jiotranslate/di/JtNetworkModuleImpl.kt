/*
 * Lazily assembles the HTTP stack in dependency order. Gson feeds the converter factory, the
 * OkHttp client carries the header interceptor and the token authenticator, and Retrofit joins the
 * client and converter at BASE_URL. These properties read JioTranslateKit's lateinit modules when
 * first accessed, so the interceptor and token modules must be set first.
 */
package com.galsavik.jiotranslate.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavik.jiotranslate.SafeHttpClient
import com.galsavik.jiotranslate.network.JtInternetHelper
import com.galsavik.jiotranslate.network.JtNetworkCall
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class JtNetworkModuleImpl(private val context: Context) :
    JtNetworkModule {
    override val gson: Gson by lazy {
        GsonBuilder()
            .setLenient()
            .disableHtmlEscaping()
            .create()
    }

    override val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(gson)
    }

    override val okHttpClient: OkHttpClient by lazy {
        val httpClient = when {
            // This is a plain substring test: any base URL that contains sit anywhere gets a fresh
            // builder, and every other URL starts from SafeHttpClient.safeOkHttpClient.
            JioTranslateKit.BASE_URL.contains("sit") -> {
                OkHttpClient.Builder()
            }
            else -> {
                SafeHttpClient.safeOkHttpClient
            }
        }

        // These settings apply to whichever builder was chosen, so both branches get 30-second
        // timeouts. OkHttp consults the authenticator on 401 responses.
        httpClient.apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(JioTranslateKit.jtInterceptorModule.headerInterceptor)
            authenticator(JioTranslateKit.tokenModule.tokenAuthenticator)
        }.build()
    }

    override val retrofit: Retrofit by lazy {
        // BASE_URL is read once here; later changes to it don't reach this instance.
        Retrofit.Builder().client(okHttpClient).baseUrl(JioTranslateKit.BASE_URL)
            .addConverterFactory(gsonConverterFactory).build()
    }


    override val internetHelper: JtInternetHelper by lazy { JtInternetHelper(context) }

    override val networkCall: JtNetworkCall by lazy { JtNetworkCall(internetHelper) }
}
