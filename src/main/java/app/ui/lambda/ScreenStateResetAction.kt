/*
 * Writes one fixed pair of values into optionState and visibleState, chosen by actionId. Because
 * invoke calls perform for every id, the id alone selects the pair.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState

import com.galsavik.translation.ui.velvavio.model.ImageProcessingOption

import kotlin.collections.emptyList

/**
 * Both states are untyped, so a branch may store an ImageProcessingOption, a Boolean or an empty
 * list in them.
 */
class ScreenStateResetAction(private val actionId: Int, private val optionState: MutableState<Any?>, private val visibleState: MutableState<Any?>) :
    Function0<Unit> {
    private fun perform() {
        // Several ids share a pair. Ids 2, 3, 6 and 7 store false and an empty list. Ids 4 and 8
        // store true and true. Id 5 and any unlisted id, such as 9 or -1, store true and false.
        // Only id 0 stores the Translate option.
        when (actionId) {
            0 -> {
                optionState.value = ImageProcessingOption.Translate
                visibleState.value = false
            }
            1 -> {
                optionState.value = false
                visibleState.value = true
            }
            2 -> {
                optionState.value = false
                visibleState.value = emptyList<Any?>()
            }
            3 -> {
                optionState.value = false
                visibleState.value = emptyList<Any?>()
            }
            4 -> {
                optionState.value = true
                visibleState.value = true
            }
            5 -> {
                optionState.value = true
                visibleState.value = false
            }
            6 -> {
                optionState.value = false
                visibleState.value = emptyList<Any?>()
            }
            7 -> {
                optionState.value = false
                visibleState.value = emptyList<Any?>()
            }
            8 -> {
                optionState.value = true
                visibleState.value = true
            }
            else -> {
                optionState.value = true
                visibleState.value = false
            }
        }
    }

    /**
     * Every branch makes the same call, so invoke behaves exactly like calling perform directly.
     */
    public override fun invoke() {
        when (actionId) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            4 -> perform()
            5 -> perform()
            6 -> perform()
            7 -> perform()
            8 -> perform()
            else -> perform()
        }
    }
}
