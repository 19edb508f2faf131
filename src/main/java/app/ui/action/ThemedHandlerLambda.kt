/*
 * Chooses by kind between PredictiveBackHandler, which needs content to be a suspend collector of
 * back events, and a theme wrapper, which needs composable content. The untyped content is only
 * cast when invoke runs.
 */
package app.ui.action

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import com.galsavik.jiowebviewsdk.theme.JioEngageTheme
import kotlinx.coroutines.flow.Flow

class ThemedHandlerLambda(private val flag: Boolean, private val content: Any, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> PredictiveBackHandler(flag, content as suspend (Flow<BackEventCompat>) -> Unit)
            else -> JioEngageTheme(flag, content as @Composable () -> Unit)
        }
    }
}
