/*
 * Supplies a back-arrow icon to any slot that takes a no-argument composable, passing the object
 * itself instead of a new lambda each time.
 */
package app.history.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galsavik.translation.R
import com.galsavik.translation.theme.pink60

/**
 * Uses resource drawable and localized description, tinted pink60; stateless singleton.
 */
object BackIconLambda : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // painterResource and stringResource are read during composition, so a configuration
        // change shows up on the next recomposition.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = stringResource(id = R.string.back),
            tint = pink60
        )
    }
}
