/*
 * Lays out the tab screen as a white box, inset by the given padding, that holds a column with an
 * optional toolbar above the tab content. The toolbar takes the user's name, image URL and pro
 * status from the view models and profile state, and uses ProfileClickAction for clicks. HomeTabs
 * receives the tab view model, the reveal canvas state and the tab flag.
 */
package recenttab

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.recenttab.HomeTabs
import com.galsavik.translation.ui.recenttab.ToolBar
import com.galsavik.translation.ui.recenttab.viewmodel.RecentTabViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton

@Composable
fun RecentTabsContent(
    tabIndex: Int,
    profileViewModel: ProfileViewModel,
    recentTabViewModel: RecentTabViewModel,
    revealCanvasState: RevealCanvasState,
    tabState: MutableState<Boolean>,
    userState: State<ProfileUiState>,
    activity: AppCompatActivity,
    languageViewModel: LanguageViewModel,
    paddingValues: PaddingValues
) {
    // Padding is applied before the background, so the white fills only the area inside the
    // padding.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .background(Color.White)
    ) {
        Column {
            // True for every tab except the one the singleton reports for "Image", so the toolbar
            // is hidden only on that tab.
            val isImageTabIndex =
                tabIndex != JioTranslateUiKitSingleton.getInstance().getTabIndex("Image")
            if (isImageTabIndex)
                ToolBar(
                    profileViewModel.getUserName(),
                    userState.value.imageUrl.orEmpty(),
                    Modifier,
                    recentTabViewModel.getIsProUser(),
                    ProfileClickAction(activity, languageViewModel)
                )

            HomeTabs(
                recentTabViewModel,
                revealCanvasState,
                tabState
            )
        }
    }
}
