/*
 * Renders the skip label inside a row, in the same tint as the back icon, at 16 sp and bold
 * weight.
 */
package onboarding.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen

import unnamed.LocalizationManager

internal class SkipButtonLambda(
    private val screen: OnboardingScreen
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = if (screen.isLastScreen) "" else LocalizationManager.getLocalizedString("skip"),
            color = Color(0xFF08F005D),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
        )
    }
}
