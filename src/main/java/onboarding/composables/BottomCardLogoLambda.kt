/*
 * Adds a logo to a row only when the given onboarding screen is the last one, followed by an 8
 * unit horizontal gap; on every other screen it adds nothing to the row.
 */
package onboarding.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.galsavik.translation.R
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen

import spacing.HorizontalSpacer

internal class BottomCardLogoLambda(
    private val screen: OnboardingScreen
) {
    @Composable
    operator fun RowScope.invoke() {
        if (screen.isLastScreen) {
            // ContentScale.None draws the drawable at its own size instead of scaling it to fit
            // its bounds.
            Image(painterResource(R.drawable.ic_jio_logo), "", contentScale = ContentScale.None)
            HorizontalSpacer(8, Modifier)
        }
    }
}
