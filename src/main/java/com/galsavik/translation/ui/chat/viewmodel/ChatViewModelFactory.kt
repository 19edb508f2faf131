/*
 * Builds ChatViewModel instances for the lifecycle ViewModelProvider. Each one gets the nine
 * dependencies this factory holds, plus a SavedStateHandle created for that request from the
 * creation extras. Every ViewModel this factory builds shares the same dependency objects, and
 * only the SavedStateHandle differs. A request for any other class ends in an exception.
 */
package com.galsavik.translation.ui.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.TranslationLimitHelper

class ChatViewModelFactory(private val appNavigator: AppNavigator,
                           private val chatMessageRepository: ChatMessageRepository,
                           private val preferenceHelper: JtPreferenceHelper,
                           private val webSocketManager: JtWebSocketManager,
                           private val callHelper: CallHelper,
                           private val jioTranslate: JioTranslate,
                           private val contactRepository: ContactRepository,
                           private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
                           private val translationLimitHelper: TranslationLimitHelper): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // isAssignableFrom also accepts supertypes of ChatViewModel, such as ViewModel itself, so
        // a request for a supertype still gets a ChatViewModel.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            // createSavedStateHandle expects the saved-state registry owner and view-model store
            // owner keys in the extras, and it throws if they are missing.
            val savedStateHandle = extras.createSavedStateHandle()
            // The unchecked cast holds because this branch runs only when T is ChatViewModel or
            // one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return ChatViewModel(
                appNavigator = appNavigator,
                savedStateHandle = savedStateHandle,
                chatMessageRepository = chatMessageRepository,
                preferenceHelper = preferenceHelper,
                webSocketManager = webSocketManager,
                callHelper = callHelper,
                jioTranslate = jioTranslate,
                contactRepository = contactRepository,
                firebaseAnalyticsManager = firebaseAnalyticsManager,
                translationLimitHelper = translationLimitHelper
            ) as T
        }
        else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
