/*
 * Loading-slot content for a subcompose async image: it draws the initials of name in a pink60
 * circle, sized to match the error placeholder.
 */
package app.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.ProfileCircleText
import com.galsavik.translation.util.HelperClass

// -----------------------------------------------------------------------------
// Initials placeholder shown while the profile picture is loading.
// -----------------------------------------------------------------------------
@Composable
fun SubcomposeAsyncImageScope.ProfileInitialsLoadingContent(
    name: String,
    @Suppress("UNUSED_PARAMETER") state: AsyncImagePainter.State.Loading,
) {
    // The state is never read, and the initials come from name through the HelperClass extension,
    // so the placeholder looks the same for every loading state.
    ProfileCircleText(30.sp, 130, pink60, text = HelperClass.run { name.getNameInitials() })
}
