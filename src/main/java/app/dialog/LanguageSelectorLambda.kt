/*
 * Holds every argument of a language selector and, when invoked inside composition, renders one of
 * two helper composables picked by an integer switch fixed at construction.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.galsavik.translation.ui.translate.helper.LanguageSelector
import com.galsavik.translation.ui.translate.helper.LanguageSelectorBottomSheet

class LanguageSelectorLambda(
    sf: Int,
    private val modifier: Modifier,
    private val selectorId: Int,
    private val selectedLanguage: String,
    private val labelResId: Int,
    private val placeholderResId: Int,
    private val fontWeight: FontWeight,
    private val isEnabled: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val hint: String,
    private val title: String,
    private val isSelected: Boolean,
    private val isReadOnly: Boolean
) {
    /**
     * The switch value never changes after construction; 0 selects LanguageSelector, and any other
     * value, such as 1 or -1, selects LanguageSelectorBottomSheet.
     */
    private val mySwitchField = sf


    @Composable
    operator fun invoke() {
        when (mySwitchField) {
            // The two helpers take the same values in different positional orders, so a change to
            // the constructor or to either helper's parameters must be checked against both calls.
            0 -> LanguageSelector(modifier,selectorId,selectedLanguage,labelResId,placeholderResId,fontWeight,isEnabled,expandedState,hint,title,isSelected,isReadOnly)
            else -> LanguageSelectorBottomSheet(modifier,selectorId,selectedLanguage,isEnabled,labelResId,hint,title,placeholderResId,fontWeight,expandedState,isSelected,isReadOnly)
        }
    }


}
