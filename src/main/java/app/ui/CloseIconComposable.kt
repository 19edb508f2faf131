/*
 * Defines a shared composable lambda that draws the close drawable as a black icon, labelled for
 * accessibility as a dismiss action.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.galsavik.translation.R

val instance: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Dismiss",
        tint = Color.Black
    )
}
