package com.galsavik.translation.ui.call.viewmodel

/**
 * The last words shown in the call: the user's own recognised speech ([isSelfMessage]) or the
 * other side's speech translated into the user's language.
 */
data class AudioMessage(
    val audioMessage: String = "",
    val isSelfMessage: Boolean = true,
)
