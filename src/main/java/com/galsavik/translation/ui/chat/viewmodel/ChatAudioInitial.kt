/*
 * Defines the idle audio playback state, which carries no message data.
 */
package com.galsavik.translation.ui.chat.viewmodel

data object ChatAudioInitial : ChatAudioPlayState
