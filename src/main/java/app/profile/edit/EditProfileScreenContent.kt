/*
 * Renders the edit-profile form as a callable composable object: a scrolling column holds the
 * profile image, the first- and last-name fields and a phone field, followed by a save row and an
 * optional photo bottom sheet. Every input arrives through the constructor as a Compose State
 * handle owned by the caller. Reading those values during composition makes the screen recompose
 * when they change. Text edits, saving and photo actions go to action objects built from the view
 * model and these same states. isSaving is the flag that opens the photo sheet, and the
 * remove-photo button sets profilePicState when the device is offline.
 */
package app.profile.edit

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.splash.isNetworkOnline
import androidx.compose.material3.ExperimentalMaterial3Api
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.profile.EditProfileScreenPieces
import com.galsavik.translation.ui.profile.EmptyTextToolbar
import com.galsavik.translation.ui.profile.ProfileImage
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import unnamed.LocalizationManager

/**
 * The class holds no state of its own. Each mutable value is a MutableState owned by the caller,
 * so writes made here to isSaving or profilePicState are visible to whoever created those states.
 */
@OptIn(ExperimentalMaterial3Api::class)
class EditProfileScreenContent(
    private val sheetState: SheetState,
    private val selectionColors: TextSelectionColors,
    private val uiState: State<ProfileUiState>,
    private val isSaving: MutableState<Boolean>,
    private val profilePicState: MutableState<Boolean>,
    private val viewModel: ProfileViewModel,
    private val isLoading: State<Boolean>,
    private val context: Context,
    private val focusManager: FocusManager,
    private val isFormValid: State<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
) {
    /**
     * Called as content(paddingValues). The padding values are applied inside the scroll
     * container, so the content clears them and still scrolls.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. imePadding comes before verticalScroll, so the scroll
        // viewport shrinks to sit above the keyboard. padding(paddingValues) comes after it, so it
        // pads the scrolled content rather than the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .focusable()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Holds the image and the input fields, while the save row and the sheet are siblings
            // after it. The permission action handed to ProfileImage is wrapped in remember, so
            // the same instance survives recomposition.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Profile Image
                ProfileImage(uiState.value, remember { PermissionCheckAction(isSaving, profilePicState) })

                Spacer(modifier = Modifier.height(20.dp))

                // First Name Field
                UnderlinedTextField(
                    label = LocalizationManager.getLocalizedString("first_name"),
                    placeholder = LocalizationManager.getLocalizedString("enter_first_name"),
                    value = uiState.value.name ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = ProfileNameChangeAction(viewModel, 0)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Set up like the first-name field except for three things: it reads lName, using
                // "" when null, it uses ImeAction.Done instead of Next, and it passes 1 instead of
                // 0 to ProfileNameChangeAction. That number is the only thing that separates the
                // two fields' edit handlers.
                UnderlinedTextField(
                    label = LocalizationManager.getLocalizedString("last_name"),
                    placeholder = LocalizationManager.getLocalizedString("enter_last_name"),
                    value = uiState.value.lName ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    onValueChange = ProfileNameChangeAction(viewModel, 1)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The toolbar and selection-color overrides are scoped to the phone field only.
                // The name fields above keep the surrounding defaults.
                CompositionLocalProvider(
                    LocalTextToolbar provides EmptyTextToolbar,
                    LocalTextSelectionColors provides selectionColors

                ) {
                    PhoneNumberFieldContent(uiState)
                }
            }
            // While isLoading is true, a spinner takes the place of the save button, so no second
            // save can be started.
            if (isLoading.value) {
                // Uses the same padding and 48dp height as the button, so switching between
                // spinner and button does not shift the layout.
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .height(48.dp)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .height(48.dp)
                    )
                }
            } else {
                // Enabled only when both names are non-empty after trimming and isFormValid is
                // true. For example, name "  " trims to "", so the button is disabled. A null
                // lName makes ?.trim() yield null, and isNullOrEmpty treats that as empty too.
                JioColorButton(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .height(48.dp),
                    text = LocalizationManager.getLocalizedString("save"),
                    onClick = SaveProfileAction(context, viewModel, focusManager, uiState, profilePicState, 1),
                    enabled = !uiState.value.name?.trim().isNullOrEmpty() &&
                            !uiState.value.lName?.trim().isNullOrEmpty() && isFormValid.value
                )
            }



            // The sheet exists only while isSaving is true. Swiping it away or tapping outside it
            // runs onDismissRequest, which clears the flag and removes the sheet from composition.
            if (isSaving.value) {
                // The dismiss lambda is remembered so recomposition does not allocate a new one.
                // The sheet's window insets are zeroed, and the inner column applies
                // navigationBarsPadding itself instead.
                ModalBottomSheet(
                    onDismissRequest = remember { { isSaving.value = false } },
                    sheetState = sheetState,
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    dragHandle = EditProfileScreenPieces.sheetDragHandle,
                    contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
                    content = {
                        Column(
                            Modifier
                                .navigationBarsPadding()
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The change-photo action gets all three flags: isSaving,
                            // sheetVisibleState and profilePicState. Like the dismiss lambda, it
                            // is remembered across recompositions.
                            TextButton(
                                onClick = remember { PermissionBranchAction(isSaving, sheetVisibleState, profilePicState) },
                                content = EditProfileScreenPieces.changePhotoLabel
                            )
                            // When the network check passes, it asks the view model to remove the
                            // picture and closes the sheet. Otherwise it only sets profilePicState
                            // to true and leaves the sheet open, so no removal is requested while
                            // offline.
                            TextButton(
                                onClick = { if (isNetworkOnline(JioTranslationUiKit)) { viewModel.removeProfilePic(); isSaving.value = false } else { profilePicState.value = true } },
                                content = EditProfileScreenPieces.removePhotoLabel
                            )
                        }

                    })
            }
        }
    }
}
