/*
 * Compose modifiers for each icon; each one defaults to the plain Modifier, so callers set only
 * the icons they need to style.
 */
package com.galsavik.translation.ui.translate.model

import androidx.compose.ui.Modifier

data class IconModifiers(
    val share: Modifier = Modifier,
    val copy: Modifier = Modifier,
    val speaker: Modifier = Modifier,
    val inputLang: Modifier = Modifier,
    val mic: Modifier = Modifier
)
