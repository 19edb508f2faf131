package com.galsavik.translation.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import app.profile.edit.PrivacyPolicyTextContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.theme.blackOpacity65
import com.galsavik.translation.theme.brown
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.yellowLightBg
import com.galsavik.translation.ui.common.view.HeaderToolBar
import com.galsavik.translation.ui.common.view.JioOutlineButton
import com.galsavik.translation.ui.common.view.ParticipantProfileView
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModelFactory
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginViewModelFactory
import com.galsavik.translation.ui.profile.helper.AccountDeleteInfoDialog
import com.galsavik.translation.ui.profile.helper.DeleteAccountBottomSheet
import com.galsavik.translation.ui.profile.helper.LogoutBottomSheet
import com.galsavik.translation.ui.profile.helper.ReportDialog
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModelFactory
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.clickableSingle
import com.galsavik.translation.util.getActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

@Composable
fun CustomItemView(onItemTap: () -> Unit, text: String) { // function to create custom item
    // Clip uses a 16dp radius while the border uses 20dp, so the border corners are rounder than
    // the clip.
    val baseModifier = Modifier
        .fillMaxWidth() // set full width
        .height(70.dp) // set height to 70
        .clip(RoundedCornerShape(16.dp)) // round corner modifier
        .padding(horizontal = 16.dp, vertical = 6.dp) // set padding to modifier
    val borderModifier = Modifier.border(
        width = 2.dp, // border width
        color = grey_20, // border color
        shape = RoundedCornerShape(20.dp) // round corner
    )
    // clickableSingle is used here, unlike the icons below that use plain clickable.
    Column(
        modifier = baseModifier.then(borderModifier).clickableSingle { //click action
            onItemTap() // call callback
        },
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = text, // title
            modifier = Modifier.padding(horizontal = 16.dp), // set padding
            style = TextStyle(color = blackOpacity65, fontSize = 15.sp, fontWeight = FontWeight.Bold) // set styling of text
        )
    }
}

@Composable
fun ListBlock(
    title: String, // block title
    value: String, // selected option of that block
    onEdit: () -> Unit // click action
) {
    val baseModifier = Modifier
        .fillMaxWidth() // set full width
        .height(70.dp) // set height to 70
        .clip(RoundedCornerShape(16.dp)) // round corner modifier
        .padding(horizontal = 16.dp, vertical = 6.dp) // set padding to modifier

    Column(
        modifier = baseModifier
            .border(
                width = 2.dp, // border width
                color = Color(0xFFE0E0E0), // border color
                shape = RoundedCornerShape(20.dp) // round corner
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title, // title
                style = TextStyle(
                    color = Color(0f, 0f, 0f, 0.65f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                ) // text styling
            )
            Row(
                modifier = Modifier.padding(end = 8.dp), // set padding
                verticalAlignment = Alignment.CenterVertically // set alignment of items
            ) {
                Text(
                    text = value, // value
                    modifier = Modifier.padding(10.dp), // set padding
                    style = TextStyle(
                        color = Color(0f, 0f, 0f, 0.65f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    ) // text styling
                )
                // Only the 16dp icon responds to taps; the rest of the row does not call onEdit.
                Icon(
                    Icons.Default.Create, // icon
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp) // set size of icon
                        .clickable { // click action
                            onEdit() // call onEdit callback
                        },
                    tint = pink60 // color of icon
                )
            }
        }
    }
}


@Composable
fun ListSwitchBlock(
    title: String, // block title
    checked: Boolean, // switch state
    onToggle: (Boolean) -> Unit // on switch toggle action
) {
    val baseModifier = Modifier
        .fillMaxWidth() // set full width
        .height(70.dp) // set height to 70
        .clip(RoundedCornerShape(16.dp)) // round corner modifier
        .padding(horizontal = 16.dp, vertical = 6.dp) // set padding to modifier
    Box(
        modifier = baseModifier
            .border(
                width = 2.dp, // border width
                color = Color(0xFFE0E0E0), // border color
                shape = RoundedCornerShape(20.dp) // round corner
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp), // set padding
            horizontalArrangement = Arrangement.SpaceBetween, // set arrangement of items
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                modifier = Modifier.weight(1f), // Text takes as much space as needed
                style = TextStyle(
                    color = Color(0f, 0f, 0f, 0.65f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ) // set text styling
            )
            Spacer(modifier = Modifier.width(16.dp)) // space between text and switch

            Switch(
                checked = checked, // verify if true or false
                onCheckedChange = { onToggle(it) }, // call onToggle callback when switch toggles
                modifier = Modifier
                    .padding(end = 8.dp), // set padding
                colors = SwitchDefaults.colors(
                    checkedThumbColor = pink60, // Thumb color when checked
                    checkedTrackColor = Color.LightGray, // Track color when checked
                    uncheckedThumbColor = Color.Gray, // Thumb color when unchecked
                    uncheckedTrackColor = Color.LightGray // Track color when unchecked
                )
            )
        }
    }
}

@Composable
fun ProfileBlock(
    url: String, // passing profile image url block
    name: String, // profile name
    phoneNo: String, // phone number
    isProUser: Boolean = false, // check if pro user or not
    navigateToEditProfile: () -> Unit,
) {
    val baseModifier = Modifier
        .fillMaxWidth() // set width
        .clip(RoundedCornerShape(16.dp)) // round corner modifier
        .padding(horizontal = 16.dp)  // set padding to modifier
    Column(
        modifier = baseModifier
            .border(
                width = 2.dp, // border width
                color = Color(0xFFE0E0E0), // border color
                shape = RoundedCornerShape(20.dp) // round corner
            )
            .padding(horizontal = 24.dp, vertical = 8.dp) // set padding to modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(), // set width
            verticalAlignment = Alignment.CenterVertically // align items
        ) {
            // Initials are derived from name when url gives no image.
            ParticipantProfileView(
                name = name, // name of user for image initials
                imageUrl = url, // passing profile url
                circleSize = 50, // passing initials size
                showPro = isProUser // check if pro user or not
            )

            Spacer(modifier = Modifier.width(10.dp)) // set space between items

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name, //display name
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp), // set padding
                    overflow = TextOverflow.Ellipsis, // set text overflow
                    maxLines = 1, // set max line to show
                    style = TextStyle(color = Color(0f, 0f, 0f, 0.65f), fontSize = 16.sp, fontWeight = FontWeight.Bold) // set text styling
                )

                Text(
                    text = phoneNo, // display number
                    modifier = Modifier.padding(bottom = 2.dp), // set padding
                    style = TextStyle(color = Color(0f, 0f, 0f, 0.65f), fontSize = 16.sp, fontWeight = FontWeight.Bold) // set text styling
                )
                // Non-pro users get a 4dp spacer in place of the badge so the text block keeps
                // some bottom spacing.
                if (isProUser) { // check if pro user or not
                    Box(
                        modifier =
                            Modifier
                                .padding(bottom = 8.dp) // set padding
                                .background(
                                    color = yellowLightBg, // set background color
                                    shape = RoundedCornerShape(24.dp) // round corner
                                )
                                .border(
                                    width = 1.dp, // border width
                                    color = brown, // border color
                                    shape = RoundedCornerShape(24.dp) // border shape
                                )
                    ) {
                        Text(
                            text = LocalizationManager.getLocalizedString("premium"), // display text
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), // set padding
                            style = TextStyle(color = brown, fontSize = 12.sp, fontWeight = FontWeight.W500) // set text styling
                        )
                    }


                } else {
                    Spacer(modifier = Modifier.height(4.dp)) // set space
                }

            }
            // The weighted spacer pushes the edit icon to the far end of the row.
            Spacer(Modifier.weight(1f)) // set space

            Icon(
                Icons.Default.Create, // display icon
                contentDescription = null, // not relate to accessibility service
                modifier = Modifier
                    .size(16.dp) // size of icon
                    .clickable { // click action
                        // Only the icon is tappable; tapping the name or picture does nothing.
                        navigateToEditProfile() // call this method
                    },
                tint = pink60 // color of icon
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("InvalidColorHexValue")
@Composable
fun ProfileScreen(
    profileViewModel: ProfileViewModel = viewModel(factory = ProfileViewModelFactory(JioTranslationUiKit.appModule.appNavigator,JioTranslationUiKit.preferencesModule.jtPreferenceHelper, JioTranslationUiKit.repositoryModule.profileRepository, JioTranslationUiKit.jioTranslate)),
    languageViewModel: LanguageViewModel = viewModel(factory = LanguageViewModelFactory(JioTranslationUiKit.appModule.appNavigator, JioTranslationUiKit.jioTranslate, JioTranslationUiKit.repositoryModule.profileRepository, JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
        JioTranslationUiKit.firebaseAnalyticsManager
    )),
    loginViewModel: LoginViewModel = viewModel(factory = LoginViewModelFactory(
        JioTranslationUiKit.appModule.appNavigator,
        JioTranslationUiKit.repositoryModule.authenticationRepository,
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
        JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager,
        JioTranslationUiKit.repositoryModule.profileRepository, JioTranslationUiKit.jioTranslate,
        JioTranslationUiKit.repositoryModule.suggestionRepository
    )),
    ) {
    val scope: CoroutineScope = rememberCoroutineScope()
    // Casts unconditionally; hosting this screen in a non-Activity context throws
    // ClassCastException on first composition.
    val context = LocalContext.current as Activity

    val componentActivity = context.getActivity() // get activity for handle logout flow
    val uiState: ProfileUiState by profileViewModel.profileUiState.collectAsState() // collect ui state of profile
    // The same sheet serves both app language and gender; showGenderSelection decides which
    // content LanguageSheet draws, so both flags must be set together.
    val showBottomSheet = remember { mutableStateOf(false) } // visibility of bottom sheet which is used for selection of anything
    val showGenderSelection = remember { mutableStateOf(false) } // selection sheet shows gender options instead of languages
    val showAudioLanguageBottomSheet = remember { mutableStateOf(false) } // visibility of audio language bottom sheet which is used for selection of language
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) } // visibility of report
    val showDeleteAccountSheet: MutableState<Boolean> = remember { mutableStateOf(false) } // visibility of delete account sheet
    val showLogoutSheet: MutableState<Boolean> = remember { mutableStateOf(false) } // visibility of logout sheet
    val loginViewState by loginViewModel.phoneLogoutState.collectAsState() // collect ui state of login

    val isAccountDeleted by profileViewModel.accountDeleteState.collectAsState(false) // delete account state

    val profileUrl by profileViewModel.profileUrlState.collectAsState(null) // profile image url state

    val appSelectedLanguage by languageViewModel.appSelectedLanguage.collectAsState()  // app language
    // The effect does nothing on dispose; it only runs when getActivity finds an activity.
    if (componentActivity != null) {
        DisposableEffect(Unit) {
            onDispose { } // perform any cleanup if needed
        }
    }
    // call custom url when user select any custom link
    profileUrl?.let {
        // Opening must come before the reset, since the reset clears the value this block reads.
        HelperClass.openURLOnTWA(context, it)
        profileViewModel.resetProfileUrlState()
    }

    // One sheet state is shared by both modal sheets; only one of them is shown at a time because
    // every edit action switches the other flag off.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) // state of bottom sheet
    // The profile is refetched on every resume, not only the first one, so edits made on the
    // edit-profile screen show up when the user comes back here.
    ComposableLifecycle(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            profileViewModel.fetchUserProfile()
        }
    }, onDispose = {})

    if (showDialog.value) { // if true then show dialog
        // Confirming opens the report URL but does not close the dialog; only cancel sets
        // showDialog back to false.
        ReportDialog(onDismiss = {showDialog.value = false}, onSubmitReport = {profileViewModel.submitReport(it); showDialog.value = false}) // this method will inflate report dialog
        // which help to open custom url
    }

    if (showDeleteAccountSheet.value) {  // if true then show delete account sheet dialog
        DeleteAccountBottomSheet(onDismiss = {showDeleteAccountSheet.value = false},
                                    onDelete = {
                                        showDeleteAccountSheet.value = false
                                        profileViewModel.deleteAccount()
                                    },
                                    onCancel = {showDeleteAccountSheet.value = false}) // delete account options
    }

    if (showLogoutSheet.value) {   // if true then show logout sheet dialog
        LogoutBottomSheet(onDismiss = {showLogoutSheet.value = false},
                            onLogout = {
                                showLogoutSheet.value = false
                                scope.launch { loginViewModel.logout {} }
                            },
                            onCancel = {showLogoutSheet.value = false}) //logout options
    }

    // Stays shown until the dialog callback resets the delete state; logoutUser runs only after
    // that reset, so the dialog is not recomposed again during logout.
    if (isAccountDeleted) { // if true then show account delete confirmation alert
        AccountDeleteInfoDialog {
            profileViewModel.setAccountDeleteState(false)
            loginViewModel.doForceLogout()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()) // verticalScroll modifier
            .background(Color.White), // set bg color
        verticalArrangement = Arrangement.Top, // set items alignment
    ) {
        // Back navigation is handled by the view model, not by the activity's back stack.
        HeaderToolBar(headerText = LocalizationManager.getLocalizedString("profile"), onBackButtonClick = { profileViewModel.navigateToBack() }) // Header toolbar which displays back button and allows navigation back

        // Weight 1f inside a vertically scrolled parent has no bounded height to share, so this
        // inner column takes its content height.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp)
        ) {

            ProfileBlock(
                url = uiState.imageUrl ?: "", // displaying user profile image
                name = profileViewModel.getUserName(), // displaying user profile name
                phoneNo = profileViewModel.getPhoneNumber(), // displaying user phone number
                isProUser = profileViewModel.getIsProUser(), // display pro tag if user is premium
                navigateToEditProfile = { profileViewModel.navigateToEditProfilePage() } // on click of edit profile icon, it will open edit profile page
            ) // pass Profile view

            Spacer(modifier = Modifier.height(6.dp)) // set space

            ListBlock(
                title = if (appSelectedLanguage.languageCode.contains("en")) "App language" else LocalizationManager.getLocalizedString("app_language") + " /App Language",
                value = JioTranslateUiKitSingleton.getInstance().appSelectedLanguage.languageLocalName,
                onEdit = {
                    showAudioLanguageBottomSheet.value = false
                    showBottomSheet.value = true // enable app language bottom sheet
                    showGenderSelection.value = false
                }
            ) // app language view

            ListBlock(title = LocalizationManager.getLocalizedString("audio_language"), value = JioTranslateUiKitSingleton.getInstance().translateLanguage.languageLocalName, onEdit = {
                showAudioLanguageBottomSheet.value = true // enable audioLanguageBottomSheet
                showBottomSheet.value = false
                showGenderSelection.value = false
            }) // audio language view

            ListBlock(title = LocalizationManager.getLocalizedString("gender"), value = JioTranslateUiKitSingleton.getInstance().selectedGender.displayName, onEdit = {
                showBottomSheet.value = true // enable gender selection sheet
                showAudioLanguageBottomSheet.value = false
                showGenderSelection.value = true
            }) // edit gender view

            // The live translation switches are offered only where the config turns the feature on.
            if (JioTranslateUiKitSingleton.getInstance().liveTextTranslationEnabled) {
                ListSwitchBlock(LocalizationManager.getLocalizedString("live_text_translation", defaultValue = "Live text translation"),
                    uiState.isLiveTextTranslation) { profileViewModel.setLiveTextTranslation(it) }
            }
            if (JioTranslateUiKitSingleton.getInstance().liveSpeechTranslationEnabled) {
                ListSwitchBlock(LocalizationManager.getLocalizedString("live_speech_translation", defaultValue = "Live speech translation"),
                    uiState.isLiveSpeechTranslation) { profileViewModel.setLiveSpeechTranslation(it) }
            }

            // Each optional entry is drawn only when the view model's flag is true at composition
            // time.
            if (profileViewModel.isReportEnable()) { // if feature is enabled
                CustomItemView(
                    onItemTap = {
                        showDialog.value = !showDialog.value // show custom dialog
                    }, text = LocalizationManager.getLocalizedString("report") // on click of item, custom dialog will be enable
                ) // report a problem view
            }
            if (profileViewModel.isHistoryEnable()) { // if feature is enabled
                CustomItemView(
                    onItemTap = { profileViewModel.navigateToHistory() }, text = LocalizationManager.getLocalizedString("history") // on click, this operation will perform
                ) // translation history view
            }
            if (profileViewModel.isFavouriteEnable()) { // if feature is enabled
                CustomItemView(
                    onItemTap = { profileViewModel.navigateToFavourites() }, text = LocalizationManager.getLocalizedString("favourite") // on click, this operation will perform
                ) // favourite translations view
            }

            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .align(Alignment.Start)
                    .clickable { showLogoutSheet.value = true }, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.drawable.ic_logout), contentDescription = "image description", contentScale = ContentScale.None)

                Spacer(Modifier.width(14.dp))

                Text(text = LocalizationManager.getLocalizedString("logout"), style = TextStyle(color = Color(0f, 0f, 0f, 0.65f), fontSize = 16.sp, fontWeight = FontWeight(700), lineHeight = 24.sp))
            }
            Spacer(Modifier.height(24.dp)) // set space
        }

        Column(
            modifier = Modifier.fillMaxWidth(), // set width
            horizontalAlignment = Alignment.CenterHorizontally // align items
        ) {

            // The flag is read from the singleton at composition, so a change shows only after the
            // screen recomposes.
            if (JioTranslateUiKitSingleton.getInstance().isAccountDeleteEnabled) { // if account deletion is enabled
                JioOutlineButton(
                    modifier = Modifier
                        .fillMaxWidth() // set width
                        .padding(horizontal = 16.dp),
                    onClick = { showDeleteAccountSheet.value = true }, // on click method
                    text = LocalizationManager.getLocalizedString("delete_my_account"), // display text
                    color = Color.Red
                )
                Spacer(Modifier.height(32.dp)) // set space
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.new_logo),
                    contentDescription = "App logo",
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = "JioTranslate", color = Color.Black.copy(alpha = 0.65f), fontSize = 16.sp, fontWeight = FontWeight.W900, textAlign = TextAlign.Center)
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { profileViewModel.navigateToPrivacyPolicy() }) {
                    PrivacyPolicyTextContent()
                }

                // fillMaxHeight is followed by a fixed 24dp height, which overrides it and gives
                // the divider a fixed height.
                VerticalDivider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .height(24.dp),
                    thickness = 1.dp,
                    color = grey_20
                )

                TextButton(onClick = { profileViewModel.navigateToTermsAndCondition() }) {
                    Text(text = LocalizationManager.getLocalizedString("terms_and_conditions"), color = pink60, fontSize = 12.sp,
                        fontWeight = FontWeight.W500, textAlign = TextAlign.Center)
                }
            }

            // Version text is built from a localized label plus the kit version joined by a space.
            Text(text = LocalizationManager.getLocalizedString("app_version") + " " + JioTranslateKit.version // display app version
            , style = TextStyle(fontSize = 8.sp, color = Color.Gray))

            Spacer(Modifier.height(20.dp))
        }

    }

    // Placed after the main column so the modal sheet appears above the screen content.
    if (showBottomSheet.value) { // showBottomSheet = true then open bottom sheet
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet.value = false
            }, // when user clicks outside the sheet dismiss it
            modifier = Modifier.fillMaxSize(), // set size
            sheetState = sheetState, // state of sheet
            shape = RoundedCornerShape(0.dp), // set round corner to 0 to full fill sheet
            containerColor = Color.White, // color of sheet
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            LanguageSheet(
                viewModel = languageViewModel,
                isGenderSelection = showGenderSelection.value,
                activity = context,
                onDismissRequest = {
                    showBottomSheet.value = false
                }, onCancel = {
                    showBottomSheet.value = false
                }) // LanguageSheet
        }
    }


    if (showAudioLanguageBottomSheet.value) { // showAudioLanguageBottomSheet = true then open bottom sheet
        ModalBottomSheet(
            onDismissRequest = {
                showAudioLanguageBottomSheet.value = false
            }, // when user clicks outside the sheet dismiss it
            sheetState = sheetState, // state of sheet
            containerColor = Color.Transparent, // color of sheet it is transparent since we design our view
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            AudioLanguageSheet(
                viewModel = languageViewModel,
                onDismissRequest = {
                    showAudioLanguageBottomSheet.value = false
                }, onCancel = {
                    showAudioLanguageBottomSheet.value = false
                }) // AudioLanguageSheet
        }
    }

    // Drawn after all other content, so the indicator sits on top of the screen while logout is
    // loading.
    if (loginViewState.isLoading) { // if loginViewState.isLoading is true then open loader box
        Box(modifier = Modifier.fillMaxWidth()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center) // align at center
                    .height(48.dp) // set height
            )
        }
    } // show progressbar loader for logout method
}

@Composable
private fun ChatScreenPreview() {
}
