/*
 * Declares the network stack that the container builds: Gson conversion, the HTTP client, the
 * Retrofit instance built on that client, and the internet helper and call wrapper that the
 * repository module receives.
 */
package com.galsavik.jiotranslate.di

import com.google.gson.Gson
import com.galsavik.jiotranslate.network.JtInternetHelper
import com.galsavik.jiotranslate.network.JtNetworkCall
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface JtNetworkModule {
    val gson: Gson
    val gsonConverterFactory: GsonConverterFactory
    val okHttpClient: OkHttpClient
    val retrofit: Retrofit
    val internetHelper: JtInternetHelper
    val networkCall: JtNetworkCall
}
