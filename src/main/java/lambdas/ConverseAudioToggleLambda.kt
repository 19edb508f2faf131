package lambdas

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/**
 * A tap on a bubble's audio icon plays its translation, or stops it while it plays. The list's
 * permission state is kept for the screen but playing needs no permission.
 */
class ConverseAudioToggleLambda(
    private val viewModel: TranslateScreenViewModel,
    private val item: ConverseItem,
    private val permissionRequested: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = viewModel.toggleAudio(item)
}
