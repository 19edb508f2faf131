/*
 * Stateless composable object that draws the ic_close drawable tinted black, with "Dismiss" as its
 * content description; output matches DismissIconLambda1.
 */
package ui.compose.lambdas

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R

object DismissIconLambda2 {

    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.ic_close), "Dismiss", tint = Color.Black
        )
    }
}
