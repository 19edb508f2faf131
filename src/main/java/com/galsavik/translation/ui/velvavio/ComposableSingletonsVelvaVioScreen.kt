package com.galsavik.translation.ui.velvavio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galsavik.translation.reveal.RevealOverlayScope
import app.ui.lambda.RevealOverlayLambda

// Cached composable lambda taking a RevealOverlayScope receiver and one argument.
internal val lambda1: Function4<RevealOverlayScope, Any, Composer, Int, Unit> =
    composableLambdaInstance(-1067654465, false, RevealOverlayLambda.INSTANCE)
        as Function4<RevealOverlayScope, Any, Composer, Int, Unit>
