/*
 * Defines the voice chat loading state as a singleton object that carries no data.
 */
package com.galsavik.translation.ui.chat.viewmodel

data object LoadingState : VoiceChatState
