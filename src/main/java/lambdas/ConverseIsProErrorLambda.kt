package lambdas

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/** Dismisses one of the converse screen's dialogs: 0 the pro prompt, any other the error message. */
class ConverseIsProErrorLambda(private val model: TranslateScreenViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) model.hideProError() else model.dismissError()
    }
}
