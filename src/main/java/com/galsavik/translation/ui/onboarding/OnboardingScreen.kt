/*
 * Renders a paged onboarding flow: the view model's current page index selects an
 * OnboardingScreen, and the page shows its title, description and image, plus a bottom card with
 * page dots and an action button. The loginUrl, loading and error flows are collected as state. A
 * pending login URL is opened once and then reset. A pending error is shown as a toast once and
 * then reset. A permission request effect runs keyed on the remembered permission state. Page
 * changes and login go through previousPage, LoginClickAction and NextClickAction, which receive
 * the same page State and the shared isLoginClicked flag.
 */
package com.galsavik.translation.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.listRequiredPermissions
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModelFactory
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import onboarding.composables.BottomCardLogoLambda
import onboarding.composables.LoginClickAction
import onboarding.composables.NextClickAction
import onboarding.composables.PermissionRequestEffect
import onboarding.composables.SkipButtonLambda
import unnamed.LocalizationManager

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun OnBoardingScreen(
    model: OnboardingViewModel =
        viewModel(
            factory =
            OnboardingViewModelFactory(
                appNavigator = JioTranslationUiKit.appModule.appNavigator,
                authenticationRepository = JioTranslationUiKit.repositoryModule.authenticationRepository,
                jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
                profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
                jioTranslate = JioTranslationUiKit.jioTranslate,
                loginNotifier = JioTranslationUiKit.jtFcmModule.loginNotifier,
                firebaseAnalyticsManager = JioTranslationUiKit.firebaseAnalyticsManager
            )
        )
) {
    // The context is shared by the URL opener, the toast and both click actions.
    val context = LocalContext.current
    val permissionsState = rememberMultiplePermissionsState(listRequiredPermissions)
    // Both flags are remembered, so they survive recomposition; isRequestedPermission goes only to
    // PermissionRequestEffect, while isLoginClicked is shared by the skip and next actions.
    val isRequestedPermission = remember { mutableStateOf(false) }
    val isLoginClicked = remember { mutableStateOf(false) }
    // The empty initial value means no pending URL, so nothing is opened before the flow emits.
    val loginUrl by model.loginUrlState.collectAsState(initial = "")
    val loading by model.loading.collectAsState(initial = false)
    val error by model.error.collectAsState(initial = null)

    // The key is the remembered permission state object, so the effect starts once for that object
    // and not on every recomposition.
    LaunchedEffect(key1 = permissionsState) {
        PermissionRequestEffect(permissionsState, isRequestedPermission)
    }
    // This runs in the composition body, so resetting right after opening stops the next
    // recomposition from opening the same URL again.
    if (loginUrl.isNotEmpty()) {
        HelperClass.openURLOnTWA(context, loginUrl)
        model.resetLoginUrlState()
    }
    val currentPage = model.currentPage.collectAsState()
    // The page index must stay within listOfOnboardingScreen's indices, because this lookup has no
    // fallback.
    val onboardingScreen = model.listOfOnboardingScreen[currentPage.value]

    // Same consume-once pattern as the login URL: the error is cleared right after the toast, so a
    // later recomposition does not show the same message again (the cleared value is empty).
    error?.takeIf { it.isNotEmpty() }?.let {
        with(HelperClass) { context.showToast(it) }
        model.resetError()
    }

    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // While loading, the spinner takes the whole area and hides the header, the text, the
        // image and the buttons.
        if (loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp)
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
            ) {
                // The back button appears only after the first page; previousPage gets the State
                // object itself, not its current value.
                if (currentPage.value != 0) IconButton(
                    modifier = Modifier.align(Alignment.CenterStart),
                    onClick = {
                        model.previousPage(currentPage)
                    }) { }
                // LoginClickAction is built from the current screen and returns a lambda, which
                // the trailing parentheses call right away; the button's label comes from
                // SkipButtonLambda for the same screen.
                TextButton(
                    modifier = Modifier
                        .padding(10.dp)
                        .align(Alignment.CenterEnd),
                    onClick = {
                        LoginClickAction(
                            onboardingScreen,
                            model,
                            context,
                            isLoginClicked
                        )()
                    }) {
                    with(SkipButtonLambda(
                        onboardingScreen
                    )) { invoke() }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Text(
                    text = onboardingScreen.title,
                    style = TextStyle(
                        color = Color(0xFF141414),
                        fontSize = 31.sp,
                        fontWeight = FontWeight(900),
                        lineHeight = 32.sp
                    )
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Text(
                    text = onboardingScreen.description,
                    style = TextStyle(
                        color = Color(0xA6000000),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 20.sp
                    )
                )
            }
            // In this Column the 0.7 and 0.3 weights split the height left after the header and
            // text; for example, 500dp left gives 350dp for the image and 150dp for the bottom
            // card.
            MiddleImageView(
                modifier = Modifier.weight(0.7f),
                imageRes = onboardingScreen.imageResId,
                imageHeight = onboardingScreen.imageHeight,
                showBackground = false
            )
            Box(
                modifier = Modifier
                    .weight(0.3f)
            ) {
                // The bottom card gets the raw page index for its dots, and its button runs the
                // lambda returned by NextClickAction with the same page State.
                BottomCardView(
                    currentPage.value,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(24.dp),
                    onboardingScreen = onboardingScreen,
                    onButtonClick = {
                        NextClickAction(
                            onboardingScreen,
                            model,
                            context,
                            isLoginClicked,
                            pageState = currentPage
                        )()
                    }
                )
            }
        }
    }
}

/**
 * The preview uses OnBoardingScreen's default model argument, so it builds the view model through
 * the factory from the JioTranslationUiKit modules.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun OnBoardingScreenPreview() {
    OnBoardingScreen()
}

/**
 * Draws one image at a fixed height across the full padded width, with an optional cropped dot
 * background behind it; the onboarding page passes showBackground = false, so it shows only the
 * foreground image.
 */
@Composable
fun MiddleImageView(
    modifier: Modifier = Modifier,
    imageRes: Int,
    imageHeight: Int = 328,
    showBackground: Boolean = true
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Background Image
        if (showBackground) {
            Image(
                painter = painterResource(id = R.drawable.dot_bg),
                contentDescription = "Onboarding background",
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }

        // Overlay Image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .align(Alignment.Center)
        ) {
            // With ContentScale.Fit the picture keeps its aspect ratio inside the box of full
            // width by imageHeight dp, so a wide image can leave empty space above and below.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "Onboarding background",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight.dp) // height of overlapping image
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Shows the page-indicator row above one full-width button whose label and leading logo depend on
 * the Jio ID login flag and on whether this is the last screen.
 */
@Composable
fun BottomCardView(
    currentPage: Int,
    modifier: Modifier = Modifier,
    onboardingScreen: OnboardingScreen,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // There are exactly four dots, for indices 0 to 3; an index outside that range lights none
        // of them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                4.dp,
                alignment = Alignment.CenterHorizontally
            )
        ) {
            DotView(currentPage == 0)
            DotView(currentPage == 1)
            DotView(currentPage == 2)
            DotView(currentPage == 3)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Comparing with true treats a null flag as disabled.
        val isLogin = JioTranslateUiKitSingleton.getInstance().isJioIDLoginEnabled == true
        val isLastScreen = onboardingScreen.isLastScreen
        // Four cases give three keys: on the last screen the key is "sign_in_with_jio_id" with
        // login enabled and "get_started" without it; on every other screen it is "next".
        val btnTxt = if (isLogin) LocalizationManager.getLocalizedString(if(isLastScreen)"sign_in_with_jio_id" else "next") else LocalizationManager.getLocalizedString(if(isLastScreen)"get_started" else "next")
        JioColorButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = { onButtonClick() },
            text = btnTxt,
            leading = if (isLogin) { { with(BottomCardLogoLambda(onboardingScreen)) { invoke() } } } else null
        )
    }
}

/**
 * The active dot is a 24 by 8 pill and each inactive one is an 8 by 8 circle at 60 percent alpha;
 * the 200dp corner radius is far more than half of the 8dp height, so the ends are fully round.
 */
@Composable
fun DotView(isActive: Boolean) {
    if (isActive) {
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(8.dp)
                .background(color = Color(0xFF08F005D), shape = RoundedCornerShape(200.dp))
        ) {
        }
    } else
        Box(
            modifier = Modifier
                .width(8.dp)
                .height(8.dp)
                .background(color = Color(0xFF08F005D).copy(alpha = 0.6f), shape = RoundedCornerShape(200.dp))
        ) {
        }
}
