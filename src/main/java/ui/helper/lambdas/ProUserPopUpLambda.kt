package ui.helper.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.helper.SignInSuccessPopUp

// changed and defaults are the Compose change flags and default mask of the original call
class ProUserPopUpLambda(
    private val modifier: Modifier, private val title: String, private val color: Color,
    private val onAction: Function0<Unit>, private val changed: Int,
    private val defaults: Int, private val variant: Int
) {
    // variant 0 redraws ProUserError, any other value SignInSuccessPopUp
    @Composable
    operator fun invoke() {
        // Only variant 0 selects ProUserError; every other value, negative ones too, falls through
        // to SignInSuccessPopUp. changed and defaults are kept but never passed to either call.
        when (variant) {
            0 -> ProUserError(
                modifier,
                title,
                color,
                onAction
            )

            else -> SignInSuccessPopUp(
                modifier,
                title,
                color,
                onAction
            )
        }
    }
}
