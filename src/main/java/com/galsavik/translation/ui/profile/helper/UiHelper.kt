/*
 * Provides the profile screen's prompts: logout and delete-account confirmation sheets, standalone
 * versions of their contents, an unsaved-changes sheet, a delete-success dialog and a report
 * dialog. All visible text comes from LocalizationManager by key. The only state kept here is
 * sheet state, the Lottie composition and the report text; every user choice leaves through the
 * callbacks. The buttons never remove a prompt themselves, so closing one means the caller stops
 * composing it in response to those callbacks.
 */
package com.galsavik.translation.ui.profile.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galsavik.translation.R
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.JioOutlineButton
import unnamed.LocalizationManager

/**
 * Shows the logout confirmation as a modal bottom sheet. Neither button calls onDismiss, so after
 * onLogout or onCancel the caller must stop composing this sheet itself, or it stays on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutBottomSheet(
    onDismiss: () -> Unit,
    onLogout: () -> Unit,
    onCancel: () -> Unit
) {
    // With skipPartiallyExpanded set to false, the state allows a half-expanded resting position,
    // so tall content can open part-way. The state is remembered only while this composable is in
    // composition, so each new showing starts from the initial value.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Swiping down or tapping the scrim calls onDismiss, the same callback as the close icon. A
    // null dragHandle draws no handle. The zero contentWindowInsets stop the sheet adding insets
    // of its own, which leaves the bottom inset to navigationBarsPadding on the inner Column.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {


            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .background(Color.White)
                    .padding(top = 24.dp)
            ) {
                // The outer Column gives 24dp at the top and this one gives 24dp at start, end and
                // bottom, so the content sits 24dp inside on every side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)

                ) {
                    // align(Alignment.End) places the close button at the end edge of the Column,
                    // which is the right side in left-to-right layouts.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.End)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                            contentDescription = "Close",
                            modifier = Modifier.size(32.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // The title keeps the ambient text style and overrides only size, weight 900
                    // and colour, so font family and other settings still come from the theme.
                    Text(
                        text = LocalizationManager.getLocalizedString("logout_confirmation"),
                        style = LocalTextStyle.current.copy(
                            fontSize = 24.sp,
                            fontWeight = FontWeight(900),
                            color = Color(0xFF141414)
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    JioColorButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = LocalizationManager.getLocalizedString("logout"),
                        onClick = { onLogout() }
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    JioOutlineButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onCancel() },
                        text = LocalizationManager.getLocalizedString("cancel"),
                    )

                    // Together with the Column's 24dp bottom padding, this leaves 40dp (16 + 24)
                    // under the cancel button before the navigation-bar inset.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

        }

    )
}

/**
 * Uses the same layout, insets and dismissal rules as LogoutBottomSheet. Only the title, the
 * confirm label and the onDelete callback differ, and as there, the buttons never call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountBottomSheet(
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onCancel: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {


            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .background(Color.White)
                    .padding(top = 24.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)

                ) {
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.End)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                            contentDescription = "Close",
                            modifier = Modifier.size(32.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = LocalizationManager.getLocalizedString("delete_account_confirmation"),
                        style = LocalTextStyle.current.copy(
                            fontSize = 24.sp,
                            fontWeight = FontWeight(900),
                            color = Color(0xFF141414)
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    JioColorButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = LocalizationManager.getLocalizedString("delete"),
                        onClick = { onDelete() }
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    JioOutlineButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onCancel() },
                        text = LocalizationManager.getLocalizedString("cancel"),
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

        }

    )
}

@Composable
fun AccountDeleteInfoDialog(onDismiss: () -> Unit) {

    // rememberLottieComposition loads the raw resource asynchronously. Until loading finishes, the
    // composition is null and the animation below draws nothing. Its slot is a fixed 120dp, so the
    // layout keeps its size when the animation appears.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.success_lottie)
    )

    // Back press and outside taps are both disabled, so the clickable text below is the only way
    // this dialog reports onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The 32dp horizontal padding is applied before fillMaxWidth, so the card spans the width
        // given to the dialog minus 32dp on each side.
        Surface(
            shape = RoundedCornerShape(32.dp),
            color = Color(0xFFF5F8FF),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(
                    Color.Gray
                )
        ) {
            Column(
                modifier = Modifier.padding(24.dp)
            ) {
                // iterations = 1 plays the animation once instead of looping. Because size comes
                // before padding, the 24dp top padding is taken from inside the 120dp box, so the
                // animation draws in 120 by 96dp.
                LottieAnimation(
                    composition = composition,
                    iterations = 1,
                    modifier = Modifier
                        .size(120.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp)
                )
                Spacer(modifier = Modifier.height(48.dp))

                // clickable comes before padding, so the touch target includes the 40dp start and
                // 24dp bottom padding. The padded element is centred as a whole, so the visible
                // label sits 20dp (40 / 2) right of centre.
                Text(
                    text = LocalizationManager.getLocalizedString("got_it"),
                    color = Color.Black,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 20.sp,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable { onDismiss() }
                        .padding(start = 40.dp, bottom = 24.dp)
                )
            }

        }
    }

}

/**
 * Gives the logout layout without a sheet, for a host that supplies its own container. It is
 * clipped on all four corners rather than only the top. Its title uses a fresh TextStyle, so
 * unlike the sheet version it does not inherit the ambient font family or other text settings.
 */
@Composable
fun LogoutBottomSheetContent(
    onDismiss: () -> Unit,
    onLogout: () ->
    Unit, onCancel: () -> Unit
) {
    // navigationBarsPadding comes before clip and background, so the bottom inset lies outside the
    // white card and this Box does not paint it.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                    contentDescription = "Close",
                    modifier = Modifier.size(32.dp)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = LocalizationManager.getLocalizedString("logout_confirmation"),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Color(0xFF141414)
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            JioColorButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString("logout"),
                onClick = { onLogout() }
            )

            Spacer(modifier = Modifier.height(8.dp))

            JioOutlineButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCancel() },
                text = LocalizationManager.getLocalizedString("cancel"),
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Delete-account counterpart of LogoutBottomSheetContent, with the same container, spacing and
 * callback rules. Only the title, the confirm label and onDelete differ.
 */
@Composable
fun DeleteAccountBottomSheetContent(
    onDismiss: () ->
    Unit, onDelete: () -> Unit, onCancel: () -> Unit
) {
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                    contentDescription = "Close",
                    modifier = Modifier.size(32.dp)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = LocalizationManager.getLocalizedString("delete_account_confirmation"),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Color(0xFF141414)
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            JioColorButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString("delete"),
                onClick = { onDelete() }
            )

            Spacer(modifier = Modifier.height(8.dp))

            JioOutlineButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCancel() },
                text = LocalizationManager.getLocalizedString("cancel"),
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Unlike the logout and delete contents, both buttons call onDismiss first and then their own
 * action, synchronously in that order within one click. A caller that hides the sheet in onDismiss
 * has therefore already done so when onSave or onDiscard runs.
 */
@Composable
fun ProfileAlertBottomSheetContent(
    onDismiss: () ->
    Unit, onDiscard: () -> Unit, onSave: () -> Unit
) {
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                    contentDescription = "Close",
                    modifier = Modifier.size(32.dp)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = LocalizationManager.getLocalizedString("unsaved_changes_text"),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Color(0xFF141414)
                )
            )

            // This gap is 20dp, against 16dp in the other contents, so the save button sits 4dp
            // lower than the confirm buttons there.
            Spacer(modifier = Modifier.height(20.dp))

            JioColorButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizationManager.getLocalizedString("save"),
                onClick = {
                    onDismiss()
                    onSave()
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            JioOutlineButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDismiss()
                    onDiscard()
                },
                text = LocalizationManager.getLocalizedString("discard"),
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Hosts ProfileAlertBottomSheetContent in a modal sheet and passes the same onDismiss to both.
 * onDismiss therefore fires on every way out: swipe, scrim tap, the close icon and both buttons.
 * After a button click, onSave or onDiscard follows it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileBottomSheetDialog(
    onDismiss: () -> Unit,
    onDiscard: () -> Unit,
    onSave: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // contentWindowInsets is not set here, unlike the logout and delete sheets, so the library
    // default applies on top of the content's own navigationBarsPadding.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
        content = {
            ProfileAlertBottomSheetContent(
                onDismiss = onDismiss,
                onDiscard = onDiscard,
                onSave = onSave
            )
        }
    )
}

/**
 * Holds the typed report text itself and hands it out only through onSubmitReport. The dialog
 * never closes itself; only the close button calls onDismiss. The visible flag controls only the
 * thank-you line, not whether the dialog is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(
    visible: Boolean = true,
    onDismiss: () -> Unit,
    onSubmitReport: (String) -> Unit
) {
    // remember keeps the text across recompositions but not across configuration changes or
    // leaving composition, so each new showing starts empty.
    val reportText = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Keyed on the controller, so the same lambda instance is reused until the controller changes.
    // The safe call makes it do nothing when no software keyboard controller is available.
    val hideKeyboardAction: () -> Unit = remember(keyboardController) {
        { keyboardController?.hide() }
    }

    // Dismissing from outside only hides the keyboard; closing goes through the close button.
    Dialog(
        onDismissRequest = hideKeyboardAction
    ) {
        Surface(
            shape = RoundedCornerShape(33.dp),
            color = Color.White,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The keyboard is hidden in the same click that reports the dismissal, before
                    // onDismiss runs.
                    IconButton(onClick = {
                        keyboardController?.hide()
                        onDismiss()
                    }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_cancel),
                            contentDescription = "Close",
                            tint = Color(0xFF141414)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = LocalizationManager.getLocalizedString("report_email"),
                    style = LocalTextStyle.current.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(900),
                        color = Color(0xFF141414)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                // isError is true whenever the text is empty, so the field shows error styling
                // from first open until the user types, and again if it is cleared. maxLines caps
                // the lines shown at 5, while the fixed 140dp height keeps the field the same
                // size. The Done action only hides the keyboard and does not submit.
                OutlinedTextField(
                    value = reportText.value,
                    onValueChange = { reportText.value = it },
                    maxLines = 5,
                    singleLine = false,
                    isError = reportText.value.isEmpty(),
                    placeholder = {
                        Text(
                            text = LocalizationManager.getLocalizedString("your_comments"),
                            fontWeight = FontWeight.SemiBold,
                            color = Color(0xFFB2B2B2)
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedBorderColor = Color(0xFFB2B2B2),
                        focusedTextColor = Color(0xFF141414),
                        unfocusedTextColor = Color(0xFF141414)
                    ),
                    shape = RoundedCornerShape(20.dp)
                )

                // When visible is true, the gap between field and button is 24dp, then the
                // thank-you text, then 16dp, then the 24dp below. When it is false, the gap is 48
                // + 24 = 72dp.
                if (visible) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = LocalizationManager.getLocalizedString("thank_you"),
                        style = MaterialTheme.typography.headlineMedium,
                        color = Color(0xFF27BE5B),
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    Spacer(modifier = Modifier.height(48.dp))
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The button is always enabled and passes reportText.value exactly as typed, with
                // no trimming. The text is not cleared after submitting, so whether the dialog
                // stays open is up to the caller.
                JioColorButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = LocalizationManager.getLocalizedString("report"),
                    enabled = true,
                    onClick = {
                        keyboardController?.hide()
                        onSubmitReport(reportText.value)
                    }
                )
            }
        }
    }
}
