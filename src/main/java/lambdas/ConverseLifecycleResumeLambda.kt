package lambdas

import android.view.View
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/** Back in front, nothing is recording any more (the pause stopped it): the flag is cleared. */
class ConverseLifecycleResumeLambda(
    private val view: View,
    private val model: TranslateScreenViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        view.requestFocus()
        model.setRecordingInProgress(false)
    }
}
