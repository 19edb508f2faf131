/*
 * Shows two popups pinned to the top centre of their parent, one carrying an error text and one
 * greeting a signed-in user, plus a preview for each. Both pass the caller's offset and dismiss
 * callback to Popup and to their content. Back press and outside clicks are disabled, so closing
 * depends on the content calling onDismissRequest and the caller then removing the popup from
 * composition.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import uilambdas.DropdownToggleHandler
import uilambdas.PreviewCallbacks
import ui.helper.lambdas.SignInSuccessCard

@Composable
fun ProUserError(
    modifier: Modifier = Modifier,
    errorText: String,
    offset:IntOffset=IntOffset(0,0),
    onDismissRequest: () -> Unit
) {
    // The offset is applied from the top-centre alignment in pixels, so IntOffset(0, 40) places
    // the popup 40 pixels below its parent's top edge.
    Popup(
        alignment = Alignment.TopCenter,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The content gets the same callback so it can request closing, which matters because both
        // automatic dismissals are turned off.
        DropdownToggleHandler(errorText, onDismissRequest)
    }
}

@Composable
fun SignInSuccessPopUp(
    modifier: Modifier = Modifier,
    username: String,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: () -> Unit
) {
    Popup(
        alignment = Alignment.TopCenter,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The card receives the username and the same dismiss callback as its close action.
        SignInSuccessCard(userName = username, onClose = onDismissRequest)
    }
}

@Composable
@Preview
fun SignInSuccessPopUpPreview(modifier: Modifier = Modifier) {
    // With no offset given, the popup sits at the default zero offset.
    SignInSuccessPopUp(
        username = "Error",
        onDismissRequest = PreviewCallbacks.SignInDismiss
    )
}

@Composable
@Preview
fun TopErrorToastPreview(modifier: Modifier = Modifier) {
    ProUserError(errorText = "Error", onDismissRequest = PreviewCallbacks.ToastDismiss)
}
