/*
 * Turns one of three composable calls into a reusable composable lambda, chosen by an integer kind
 * kept with a flag and an untyped target. Kind 0 registers a BackHandler, kind 1 shows
 * NoInternetDialogView, and any other kind renders SelectLanguageScreen.
 */
package app.ui.action

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.language.SelectLanguageScreen
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.util.NoInternetDialogView

class ComposeCallbackLambda : @Composable () -> Unit {
    private val kind: Int
    private val flag: Boolean
    private val target: Any

    /**
     * Kind must be 0 or 1 here, since any other kind would cast the lambda to LanguageViewModel
     * and throw ClassCastException.
     */
    constructor(flag: Boolean, target: () -> Unit, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * Kind is fixed at 2, so invoke takes the else branch.
     */
    constructor(viewModel: LanguageViewModel, flag: Boolean) {
        this.kind = 2
        this.target = viewModel
        this.flag = flag
    }

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> BackHandler(flag, target as () -> Unit)
            1 -> NoInternetDialogView(flag, target as () -> Unit)
            else -> SelectLanguageScreen(
                target as LanguageViewModel,
                flag
            )
        }
    }
}
