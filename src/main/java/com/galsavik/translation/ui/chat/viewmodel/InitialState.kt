/*
 * Defines the initial voice chat state as a singleton object that carries no data.
 */
package com.galsavik.translation.ui.chat.viewmodel

data object InitialState : VoiceChatState
