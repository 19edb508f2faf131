package com.galsavik.translation.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the soft keyboard covers part of the window. */
enum class Keyboard { Opened, Closed }

/** Follows the IME inset, so screens can hide bars while the keyboard is up. */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val isOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(if (isOpen) Keyboard.Opened else Keyboard.Closed)
}
