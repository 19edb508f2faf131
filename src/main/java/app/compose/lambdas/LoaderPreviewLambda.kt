package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galsavik.jiowebviewsdk.R
import com.galsavik.jiowebviewsdk.ui.Loader

/**
 * Composable content that shows the [Loader] with the game-load text.
 */
object LoaderPreviewLambda : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The text comes from a string resource, so it follows the current locale and
        // configuration.
        Loader(stringResource(R.string.game_load))
    }
}
