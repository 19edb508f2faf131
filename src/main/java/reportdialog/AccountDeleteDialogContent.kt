/*
 * Shows the panel for the account_delete_message text as a class that is called like a composable
 * function. A rounded white box holds a padded column with, from top to bottom, a close icon, a
 * Lottie animation, the localized message, a 24dp gap and a full-width OK button. The close icon
 * and the button both call the same onDismissAction, so the caller decides what dismissing does.
 * The caller also loads the animation and passes its result in.
 */
package reportdialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieAnimation
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.galsavik.translation.R
import com.galsavik.translation.ui.common.view.JioColorButton
import unnamed.LocalizationManager

/**
 * Keeps the dismiss callback and the Lottie loading result. invoke() reads both on every
 * recomposition and copies neither.
 */
class AccountDeleteDialogContent(
    private val onDismissAction: () -> Unit,
    private val lottieResult: LottieCompositionResult
) {
    @Composable
    operator fun invoke() {
        // White container with 16dp rounded corners.
        Box(
            modifier = Modifier.fillMaxWidth().background(Color(0xFFFFFFFF), RoundedCornerShape(16.dp))
        ) {
            // The padding insets every child by 27dp on the sides and 24dp at the top and bottom.
            // Arrangement.Top stacks the children with no extra gap, apart from the explicit
            // Spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 27.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // align(Alignment.End) pins the close icon to the right edge of the Column, and a
                // tap calls onDismissAction. Its content description is the fixed string Dismiss
                // and is not localized.
                Icon(
                    painterResource(R.drawable.ic_close), "Dismiss",
                    modifier = Modifier.clickable { onDismissAction() }
                        .align(Alignment.End),
                    tint = Color(0xFF000000)
                )
                // lottieResult.value stays null until the composition has loaded. The fixed 200dp
                // by 200dp size keeps the space reserved either way.
                LottieAnimation(
                    modifier = Modifier
                        .height(200.dp)
                        .width(200.dp)
                        .align(Alignment.CenterHorizontally),
                    composition = lottieResult.value
                )
                // The message is centred and drawn in the gradient_bottom colour resource at
                // weight 500.
                Text(
                    LocalizationManager.getLocalizedString("account_delete_message"),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(color = colorResource(R.color.gradient_bottom), fontSize = 16.sp, fontWeight = FontWeight(500)),
                )
                Spacer(
                    modifier = Modifier.height(24.dp)
                )

                // The button is 48dp tall and spans the full width. A tap calls the same
                // onDismissAction as the close icon.
                JioColorButton(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth(),
                    onClick = { onDismissAction() },
                    text = LocalizationManager.getLocalizedString("ok")
                )
            }
        }

    }
}
