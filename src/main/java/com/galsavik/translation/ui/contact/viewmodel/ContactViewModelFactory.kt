/*
 * Builds ContactViewModel for the lifecycle ViewModelProvider and hands it the seven dependencies
 * this factory was constructed with. The provider calls create with the requested class. Any class
 * that ContactViewModel cannot be assigned to is rejected with an exception.
 */
package com.galsavik.translation.ui.contact.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager
import com.galsavik.translation.service.FirebaseAnalyticsManager

class ContactViewModelFactory(
    private val appNavigator: AppNavigator,
    private val contactRepository: ContactRepository,
    private val callHelper: CallHelper,
    private val chatMessageRepository: ChatMessageRepository,
    private val preferenceHelper: JtPreferenceHelper,
    private val webSocketManager: JtWebSocketManager,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ContactViewModel itself or any of its supertypes, so a request
        // for plain ViewModel also gets a ContactViewModel.
        if (modelClass.isAssignableFrom(ContactViewModel::class.java)) {
            // The unchecked cast holds because the check above makes T either ContactViewModel or
            // a supertype of it.
            return ContactViewModel(
                appNavigator,
                contactRepository,
                callHelper,
                chatMessageRepository,
                preferenceHelper,
                webSocketManager,
                firebaseAnalyticsManager
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
