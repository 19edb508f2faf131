/*
 * Creates RecentTabViewModel from the Application's modules given to it, plus two values made at
 * creation time: a SavedStateHandle from the creation extras and a network status. Only the extras
 * form of create is overridden, so the factory has to be used where a ViewModelProvider supplies
 * extras.
 */
package com.galsavik.translation.ui.recenttab.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.InternetHelper
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.shareevent.SharedEventFlow

/**
 * Builds the home pager's view model with the Application's modules; the route's arguments
 * (intent_action, notification_payload, select_tab) reach it through the SavedStateHandle of the
 * creation extras.
 */
class RecentTabViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val coreJtWebSocketManager: CoreJtWebSocketManager,
    private val callRepository: CallRepository,
    private val profileRepository: ProfileRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val contactRepository: ContactRepository,
    private val jioTranslate: JioTranslate,
    private val missedCallSharedFlowEvent: SharedEventFlow<String>
) : ViewModelProvider.Factory {
    /**
     * createSavedStateHandle needs the extras to carry the saved-state registry owner and the view
     * model store owner; without them it throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Any other requested class is rejected rather than built.
        if (!modelClass.isAssignableFrom(RecentTabViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast is unchecked, but the isAssignableFrom test above ensures T is a supertype of
        // RecentTabViewModel. A new InternetHelper is built on the kit's context for each view
        // model created.
        @Suppress("UNCHECKED_CAST")
        return RecentTabViewModel(
            appNavigator, jtPreferenceHelper, coreJtWebSocketManager, callRepository,
            profileRepository, chatMessageRepository, contactRepository, jioTranslate,
            missedCallSharedFlowEvent, extras.createSavedStateHandle(),
            InternetHelper(JioTranslationUiKit.context).networkStatus
        ) as T
    }
}
