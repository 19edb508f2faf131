/*
 * Turns one Retrofit instance into an implementation of each API service interface, creating each
 * one on first read and keeping it for later reads.
 */
package com.galsavik.translation.di

import com.galsavik.translation.network.api.auth.AuthenticationService
import com.galsavik.translation.network.api.call.CallService
import com.galsavik.translation.network.api.chat.ChatMessageService
import com.galsavik.translation.network.api.contact.ContactService
import com.galsavik.translation.network.api.fcm.FCMApiService
import com.galsavik.translation.network.api.history.HistoryService
import com.galsavik.translation.network.api.profile.ProfileService
import com.galsavik.translation.network.api.recentcalls.RecentCallsService
import com.galsavik.translation.network.api.refreshtoken.TokenApiService
import retrofit2.Retrofit

/**
 * Every service shares the given Retrofit, so its base URL, converters and HTTP client apply to
 * all of them. Changing any of those means changing the Retrofit passed in.
 */
class RetrofitServiceModuleImpl(private val retrofit: Retrofit) : RetrofitServiceModule {

    /**
     * retrofit.create returns a proxy that implements the interface and turns each annotated
     * method call into an HTTP request. Wrapping it in lazy means each proxy is made once per
     * property rather than on each read.
     */
    override val authenticationService: AuthenticationService by lazy {
        retrofit.create(AuthenticationService::class.java)
    }
    override val callService: CallService by lazy {
        retrofit.create(CallService::class.java)
    }
    override val chatMessageService: ChatMessageService by lazy {
        retrofit.create(ChatMessageService::class.java)
    }
    override val contactService: ContactService by lazy {
        retrofit.create(ContactService::class.java)
    }
    override val fcmApiService: FCMApiService by lazy {
        retrofit.create(FCMApiService::class.java)
    }
    override val historyService: HistoryService by lazy {
        retrofit.create(HistoryService::class.java)
    }
    override val profileService: ProfileService by lazy {
        retrofit.create(ProfileService::class.java)
    }
    override val recentCallsService: RecentCallsService by lazy {
        retrofit.create(RecentCallsService::class.java)
    }
    override val tokenApiService: TokenApiService by lazy {
        retrofit.create(TokenApiService::class.java)
    }
}
