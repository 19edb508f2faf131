/*
 * Creates a Retrofit for the given base URL and client with two converters: a JSONObject body
 * writer first, then Gson for everything else. Retrofit asks the factories in the order they were
 * added, so a JSONObject body never reaches Gson.
 */
package com.galsavik.jiowebviewsdk.network

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the SDK's Retrofit instance. */
object RetrofitModule {

    /**
     * Retrofit rejects a baseUrl whose path does not end in a slash, and build throws in that
     * case.
     */
    fun provideDefaultRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JsonObjectBodyFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Sends an org.json body as its own text; Gson would write the object's inner map instead of
     * the JSON it holds.
     */
    private object JsonObjectBodyFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? = if (type == JSONObject::class.java) {
            Converter<JSONObject, RequestBody> { it.toString().toRequestBody("application/json".toMediaType()) }
        } else {
            // Returning null makes Retrofit try the next factory, Gson, for every other body type.
            null
        }
    }
}
