/*
 * Error-slot content for a subcompose async image: it ignores the error state and draws the user's
 * initials in a circle on the profile background colour.
 */
package app.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.galsavik.translation.R
import com.galsavik.translation.ui.common.view.ProfileCircleText
import com.galsavik.translation.util.HelperClass

// Initials placeholder shown when the profile picture fails to load.
@Composable
fun SubcomposeAsyncImageScope.ProfileInitialsErrorContent(
    name: String,
    @Suppress("UNUSED_PARAMETER") state: AsyncImagePainter.State.Error,
) {
    // Uses the same size arguments as the loading placeholder, so moving from loading to error
    // changes only the colour.
    ProfileCircleText(
        30.sp,
        130,
        colorResource(R.color.profile_bg),
        text = HelperClass.run { name.getNameInitials() },
    )
}
