package com.galsavik.translation.ui.velvavio.uihelper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.CloseIconComposable

// Cached composable lambda without parameters.
internal val lambda1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(423297705, false, CloseIconComposable.INSTANCE)
        as Function2<Composer, Int, Unit>
