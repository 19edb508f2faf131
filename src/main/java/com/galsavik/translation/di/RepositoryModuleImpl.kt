/*
 * Builds each repository from the Retrofit services, network call helpers, application context and
 * preference helper given to its constructor. Each repository is built the first time it is read,
 * and that same instance is returned on every later read. All network-backed repositories share
 * one NetworkCall object, and only the authentication repository also receives the
 * HeaderNetworkCall. Every property is lazy, so creating this class builds no repository, and a
 * repository that is never read is never built.
 */
package com.galsavik.translation.di

import android.content.Context
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.network.HeaderNetworkCall
import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.auth.AuthenticationService
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.call.CallService
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.chat.ChatMessageService
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.api.contact.ContactService
import com.galsavik.translation.network.api.fcm.FCMApiService
import com.galsavik.translation.network.api.fcm.FCMRepository
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.history.HistoryService
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.ProfileService
import com.galsavik.translation.network.api.recentcalls.RecentCallsRepository
import com.galsavik.translation.network.api.recentcalls.RecentCallsService
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.localdb.suggestions.SuggestionRepositoryImpl
import com.galsavik.translation.network.api.auth.AuthenticationRepositoryImpl
import com.galsavik.translation.network.api.call.CallRepositoryImpl
import com.galsavik.translation.network.api.chat.ChatMessageRepositoryImpl
import com.galsavik.translation.network.api.contact.ContactRepositoryImpl
import com.galsavik.translation.network.api.fcm.FCMRepositoryImpl
import com.galsavik.translation.network.api.history.HistoryRepositoryImpl
import com.galsavik.translation.network.api.profile.ProfileRepositoryImpl
import com.galsavik.translation.network.api.recentcalls.RecentCallsRepositoryImpl

/**
 * Takes every dependency through the constructor and creates none of them, so the caller decides
 * their lifetimes and one caller-built set of services is shared by all repositories built here.
 */
class RepositoryModuleImpl(
    private val networkCall: NetworkCall,
    private val headerNetworkCall: HeaderNetworkCall,
    private val chatMessageService: ChatMessageService,
    private val contactService: ContactService,
    private val recentCallsService: RecentCallsService,
    private val callService: CallService,
    private val profileService: ProfileService,
    private val authenticationService: AuthenticationService,
    private val fcmApiService: FCMApiService,
    private val historyService: HistoryService,
    /**
     * These dependencies are required for initializing repositories.
     */
    private val applicationContext: Context,
    private val jtPreferenceHelper: JtPreferenceHelper
) : RepositoryModule {

    /**
     * Kotlin's default lazy mode is synchronized, so two threads that read this at the same moment
     * for the first time still get one instance. This is the only repository given the application
     * context.
     */
    override val contactRepository by lazy {
        ContactRepositoryImpl(
            contactService = contactService,
            networkCall = networkCall,
            applicationContext = applicationContext
        )
    }
    override val chatMessageRepository by lazy {
        ChatMessageRepositoryImpl(
            chatMessageService = chatMessageService,
            networkCall = networkCall
        )
    }
    override val recentCallsRepository by lazy {
        RecentCallsRepositoryImpl(
            recentCallsService = recentCallsService,
            networkCall = networkCall
        )
    }
    /**
     * Built from CallService, not from the RecentCallsService that recentCallsRepository above
     * uses, so the two repositories share only the network call object.
     */
    override val callRepository by lazy {
        CallRepositoryImpl(
            recentCallsService = callService,
            networkCall = networkCall
        )
    }
    /**
     * The only repository given the preference helper, alongside its service and the shared
     * network call.
     */
    override val profileRepository by lazy {
        ProfileRepositoryImpl(
            profileService = profileService,
            networkCall = networkCall,
            jtPreferenceHelper = jtPreferenceHelper
        )
    }
    /**
     * The only repository given both network call helpers, the plain one and the header one.
     */
    override val authenticationRepository by lazy {
        AuthenticationRepositoryImpl(
            authenticationService = authenticationService,
            networkCall = networkCall,
            headerNetworkCall = headerNetworkCall
        )
    }
    override val fcmRepository by lazy {
        FCMRepositoryImpl(
            fcmApiService = fcmApiService,
            networkCall = networkCall
        )
    }
    /**
     * Takes the plain network call: its save, delete and toggle calls return a Flow of Resource,
     * which the header call does not give.
     */
    override val historyRepository by lazy {
        HistoryRepositoryImpl(
            historyService = historyService,
            networkCall = networkCall
        )
    }

    /**
     * Built with no arguments and no service or network helper. Unlike the other properties, its
     * declared type is the interface, so through a RepositoryModuleImpl reference this one is seen
     * only as SuggestionRepository, while the others show their Impl class types.
     */
    override val suggestionRepository: SuggestionRepository by lazy {
        SuggestionRepositoryImpl()
    }
}
