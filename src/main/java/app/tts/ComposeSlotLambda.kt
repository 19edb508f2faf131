/*
 * Packs many composable content slots into one (Composer, Int) function, and the kind fixed at
 * construction selects which composable runs. The generic invoke unboxes the composer and the
 * changed bitmask and hands them to the typed invoke, which casts target and primaryArg to the
 * types its branch needs. Depending on kind, secondaryArg serves as an item index, saved changed
 * flags or a parameter count. Kinds 7 and 8 replay a stored composable lambda with refreshed
 * changed flags, while the other kinds call a library or app composable directly.
 */
package app.tts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.CalendarModel
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.WeekDays
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.window.PopupTestTag
import androidx.navigation.NavHostController
import androidx.navigation.compose.PopulateVisibleList
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.reveal.common.inserter.InPlaceRevealOverlayInserter
import com.galsavik.translation.ui.call.ActionImageButton
import com.galsavik.translation.ui.call.CustomActionRow
import com.galsavik.translation.ui.call.helper.ActionButton
import com.galsavik.translation.ui.login.TermsAndPrivacyText
import com.galsavik.translation.ui.main.NavigationEffects
import com.galsavik.translation.ui.profile.ProfileImage
import com.galsavik.translation.ui.translate.ChatItemView
import com.galsavik.translation.ui.translate.component.InputWelroVanDialog
import com.galsavik.translation.ui.translate.model.ConverseItem
import decoration.DecorationProvider
import kotlinx.coroutines.channels.Channel

class ComposeSlotLambda : Function2<Any?, Any?, Any?> {

    val kind: Int
    val target: Any?
    val primaryArg: Any?
    val secondaryArg: Int

    /**
     * Both constructors store the same four fields, and only the order of primaryArg and
     * secondaryArg differs.
     */
    constructor(
        target: Any?,
        secondaryArg: Int,
        primaryArg: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
    }

    constructor(
        target: Any?,
        primaryArg: Any?,
        secondaryArg: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer and p2 a Number, or the casts throw.
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Only kind 1 reads changed, and every other branch ignores it.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> Canvas(
                target as Modifier,
                primaryArg as DrawScope.() -> Unit,
            )

            // Skips when the masked flags equal 2 and the composer allows skipping: changed 2
            // gives 2 and 0xb = 2, so it skips, while changed 3 gives 3 and runs the item.
            // Otherwise secondaryArg is the item index and primaryArg its key.
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as LazyLayoutItemProvider).Item(secondaryArg, primaryArg)
            }

            2 -> (target as DecorationProvider).Decoration(primaryArg as @Composable () -> Unit)
            3 -> WeekDays(
                target as DatePickerColors,
                primaryArg as CalendarModel,
            )

            4 -> {
                // The array is spread into the vararg overload, so all values are provided at
                // once.
                val locals = target as Array<ProvidedValue<*>>
                CompositionLocalProvider(
                    values = *locals,
                    content = primaryArg as @Composable () -> Unit,
                )
            }

            5 -> CompositionLocalProvider(
                value = target as ProvidedValue<*>,
                content = primaryArg as @Composable () -> Unit,
            )

            6 -> CompositionLocalProvider(
                context = target as CompositionLocalContext,
                content = primaryArg as @Composable () -> Unit,
            )

            // secondaryArg holds the lambda's saved changed flags. They are refreshed by
            // updateChangedFlags, and the lowest bit is set so the call is forced to run.
            7 -> (target as ComposableLambdaImpl).invoke(primaryArg, composer, updateChangedFlags(secondaryArg) or 1)
            8 -> {
                // Captured arguments: the parameters, then the composer slot, the changed flags and the extra changed flags.
                val captured = target as Array<Any?>
                // secondaryArg is the parameter count. With six captured values and secondaryArg
                // 2, indices 0 and 1 become parameters and index 2, the composer slot, is skipped.
                // Index 3 gives the main flags, and indices 4 and 5 give the two extra flags.
                val params = captured.sliceArray(0 until secondaryArg)
                val changedFlags = updateChangedFlags(captured[secondaryArg + 1] as Int)
                val extraChangedFlags = Array<Any?>(captured.size - secondaryArg - 2) { index ->
                    updateChangedFlags(captured[secondaryArg + 2 + index] as Int)
                }
                (primaryArg as ComposableLambdaNImpl).invoke(
                    *params,
                    composer,
                    changedFlags or 1,
                    *extraChangedFlags,
                )
            }

            9 -> ProvideAndroidCompositionLocals(
                owner = target as AndroidComposeView,
                content = primaryArg as @Composable () -> Unit,
            )

            10 -> PopupTestTag(
                testTag = target as String,
                content = primaryArg as @Composable () -> Unit,
            )

            // Kinds 11 to 18 call app or navigation composables with target and primaryArg as
            // their two arguments, and the else branch covers every kind not listed.
            11 -> PopulateVisibleList(target as List<*>, primaryArg as Collection<*>)
            12 -> (target as InPlaceRevealOverlayInserter).Container(primaryArg as @Composable () -> Unit)
            13 -> ActionImageButton(target as ActionButton, primaryArg as (ActionButton) -> Unit)
            14 -> CustomActionRow(target as List<ActionButton>, primaryArg as (ActionButton) -> Unit)
            15 -> TermsAndPrivacyText(target as () -> Unit, primaryArg as () -> Unit)
            16 -> NavigationEffects(target as Channel<*>, primaryArg as NavHostController)
            17 -> ProfileImage(target as ProfileUiState, primaryArg as () -> Unit)
            18 -> ChatItemView(target as ConverseItem, primaryArg as () -> Unit)
            else -> InputWelroVanDialog(target as String, primaryArg as (String) -> Unit)
        }
    }
}
