/*
 * Zero-argument function object: flag 0 makes each call return a new mutable state holding an
 * empty string, any other flag returns Unit; the companion holds one instance per case.
 */
package app.dialog

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultValueProvider(
    private val parentHasNoBottomSheet: Int
) : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        val stateFactory: DefaultValueProvider =
            DefaultValueProvider(parentHasNoBottomSheet = 0)

        val unitFactory: DefaultValueProvider =
            DefaultValueProvider(parentHasNoBottomSheet = 1)
    }

    override fun invoke(): Any? =
        when (parentHasNoBottomSheet) {
            0 -> mutableStateOf("")
            else -> Unit
        }
}
