/*
 * Declares the repositories that the app's dependency container exposes, with one read-only
 * property for each repository type. Callers depend on this contract instead of on how each
 * repository is built, and RepositoryModuleImpl in the same package supplies every property.
 */
package com.galsavik.translation.di

import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.api.fcm.FCMRepository
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.recentcalls.RecentCallsRepository

/**
 * Has only val properties, so a consumer can read a repository through this type but cannot
 * replace one.
 */
interface RepositoryModule {
    val authenticationRepository: AuthenticationRepository
    val callRepository: CallRepository
    val chatMessageRepository: ChatMessageRepository
    val contactRepository: ContactRepository
    val fcmRepository: FCMRepository
    val historyRepository: HistoryRepository
    val profileRepository: ProfileRepository
    val recentCallsRepository: RecentCallsRepository
    val suggestionRepository: SuggestionRepository
}
