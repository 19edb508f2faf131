/*
 * Shows the profile setup form: it gets a ProfileSetupViewModel, built by default through
 * ProfileSetupViewModelFactory from JioTranslationUiKit's navigator and profile repository, and
 * passes its collected state, the model and a no-internet flag to ProfileSetupContent inside a
 * white Scaffold. While the flag is true, NoInternetDialogView is shown, and its dismiss callback
 * clears the flag.
 */
package com.galsavik.translation.ui.profilesetup

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModelFactory
import com.galsavik.translation.util.NoInternetDialogView

@Composable
fun ProfileSetupScreen(
    model: ProfileSetupViewModel = viewModel(factory = ProfileSetupViewModelFactory(
        appNavigator = JioTranslationUiKit.appModule.appNavigator,
        profileRepository = JioTranslationUiKit.repositoryModule.profileRepository
    ))
) {

    // Kept as a State rather than its value, so each new emission from the view model recomposes
    // whatever reads it.
    val state = model.profileSetupUiState.collectAsState()
    // Survives recomposition; this screen only resets it, and passes it down to
    // ProfileSetupContent along with the state.
    val showNoInternetSheet = remember { mutableStateOf(false) }

    if (showNoInternetSheet.value) {
        NoInternetDialogView {
            showNoInternetSheet.value = false
        }
    }

    // Back presses are consumed while the profile is being set up
    BackHandler(enabled = true) {

    }
    Scaffold(
        containerColor = Color.White,
        content = { paddingValues ->
            ProfileSetupContent(state, model, showNoInternetSheet)

        }
    )
}

/**
 * Uses the default model argument, so it needs JioTranslationUiKit's modules to be available.
 */
@Composable
private fun ProfileSetupScreenPreview() {
    ProfileSetupScreen()
}
