package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton

@Composable
internal fun SheetFooter(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    isSecondaryCTAEnabled:Boolean = true
){
    Column(
        modifier=Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The primary button's label is always "Next" in this footer, unlike
        // VerticalButtonsLayouts, which takes its labels as parameters.
        JDSButton(
            kind= ButtonType.PRIMARY,
            title = "Next",
            isIcon = true,
            onClickListener = {
                onPrimaryClick()
            }
        )
        // When the secondary action is disabled, both the Back button and its spacer are dropped,
        // leaving the primary button alone in the column.
        if(isSecondaryCTAEnabled){
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
            JDSButton(
                kind= ButtonType.SECONDARY,
                title = "Back",
                isIcon = true,
                onClickListener = {
                    onSecondaryClick()
                }
            )
        }
    }
}

/**
 * Despite the name, the buttons sit side by side in a Row, secondary first, then primary; only the
 * primary button can be disabled here.
 */
@Composable
internal fun VerticalButtonsLayouts(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryLabel:String = "Confirm",
    isPrimaryDisabled:Boolean = false,
    onSecondaryLabel:String = "Back",
    isSecondaryCTAEnabled:Boolean = true
){
    Row(
        modifier=Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        if(isSecondaryCTAEnabled){
            JDSButton(
                kind= ButtonType.SECONDARY,
                title = onSecondaryLabel,
                onClickListener = {
                    onSecondaryClick()
                }
            )
            // The spacer lives inside the secondary branch, so when the secondary button is hidden
            // the primary button starts flush at the row's start with no leading gap.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_spacing_xs)))
        }
        JDSButton(
            kind= ButtonType.PRIMARY,
            title = onPrimaryLabel,
            isDisabled = isPrimaryDisabled,
            onClickListener = {
                onPrimaryClick()
            }
        )
    }
}

@Composable
internal fun VerticalContentSlot(
    content: @Composable () -> Unit
) {
    // This slot adds no layout or modifier of its own; content is emitted as is into the caller's
    // layout.
    content()
}
