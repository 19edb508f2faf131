/*
 * Builds one composable lambda that stacks four primary buttons top to bottom in a Column, with a
 * horizontal divider between each pair. The dividers' vertical padding steps down from XXL to S to
 * XS, so the three spacings can be compared in one view.
 */
package com.galsavik.ds.compose.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton

internal object ComposableSingletons {
    /**
     * Held as a val in an object, so each reader gets the same lambda instance.
     */
    val lambda_1: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // One type is shared by all four buttons, so divider spacing is the only thing that
            // varies.
            val buttonType = ButtonType.PRIMARY
            // The empty onClick means a tap on any button does nothing.
            JDSButton(
                kind = buttonType,
                onClick = {}
            )
            JDSDivider(
                appearance = DividerAppearance.HORIZONTAL,
                padding = DividerPadding.XXL,
                paddingPosition = PaddingPosition.VERTICAL
            )
            JDSButton(
                kind = buttonType,
                onClick = {}
            )
            JDSDivider(
                appearance = DividerAppearance.HORIZONTAL,
                padding = DividerPadding.S,
                paddingPosition = PaddingPosition.VERTICAL
            )
            JDSButton(
                kind = buttonType,
                onClick = {}
            )
            JDSDivider(
                appearance = DividerAppearance.HORIZONTAL,
                padding = DividerPadding.XS,
                paddingPosition = PaddingPosition.VERTICAL
            )
            JDSButton(
                kind = buttonType,
                onClick = {}
            )
        }
    }
}
