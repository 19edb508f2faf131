/*
 * Declares the Retrofit-backed service interfaces that the container provides: one per API area
 * plus the token refresh service. Code that needs a service can take this contract instead of a
 * Retrofit instance. Apart from the token service, these are the same service types that
 * RepositoryModuleImpl takes in its constructor.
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

interface RetrofitServiceModule {
    val authenticationService: AuthenticationService
    val callService: CallService
    val chatMessageService: ChatMessageService
    val contactService: ContactService
    val fcmApiService: FCMApiService
    val historyService: HistoryService
    val profileService: ProfileService
    val recentCallsService: RecentCallsService
    val tokenApiService: TokenApiService
}
