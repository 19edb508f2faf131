/*
 * Sealed root of the chat audio states; its subtypes must stay in this package and module.
 */
package com.galsavik.translation.ui.chat.viewmodel

sealed interface ChatAudioPlayState
