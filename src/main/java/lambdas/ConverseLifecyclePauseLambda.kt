package lambdas

import android.view.View
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/** Backgrounding the converse screen ends any recording or speech and lets the screen sleep. */
class ConverseLifecyclePauseLambda(private val view: View, private val model: TranslateScreenViewModel) : () -> Unit {
    override fun invoke() {
        view.keepScreenOn = false
        model.stopTranslation()
    }
}
