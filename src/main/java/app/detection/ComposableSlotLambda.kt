/*
 * Replays one stored composable call later, with the arguments of several differently shaped calls
 * packed into the same few untyped slots. Each secondary constructor places its arguments in those
 * slots in its own order. invoke casts each slot back to the type that the branch for that variant
 * expects. A constructor and its branch in invoke must therefore be changed together, or a cast
 * will throw ClassCastException when the composition runs. changedFlags and defaultMask are kept
 * on the object, but invoke never passes them on.
 */
package app.detection

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.IconButton
import androidx.compose.material3.DismissibleNavigationDrawer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Label
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.SliderState
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.profile.ProfileBlock
import com.galsavik.translation.ui.recenttab.ToolBar

/**
 * A composable call captured together with its arguments. [variant] selects
 * the composable that is called and how the untyped slots are read.
 */
class ComposableSlotLambda private constructor(
    val variant: Int,
    val target: Any?,
    val subject: Any?,
    val modifierArg: Any?,
    val content: Any?,
    val flag: Boolean,
    // Recomposition flags captured with the call.
    val changedFlags: Int,
    val defaultMask: Int,
) {
    // Variants 3, 4 and 5: SliderDefaults.Track for positions, slider state or range slider state.
    constructor(
        sliderDefaults: SliderDefaults,
        state: Any?,
        modifier: Modifier,
        colors: SliderColors,
        enabled: Boolean,
        changedFlags: Int,
        defaultMask: Int,
        variant: Int,
    ) : this(variant, sliderDefaults, state, modifier, colors, enabled, changedFlags, defaultMask)

    /**
     * Fixes variant 7, which invoke reaches only through its else branch. That branch calls
     * ToolBar(firstText, secondText, modifier, enabled, onClick), so firstText travels in subject
     * and secondText in content.
     */
    constructor(
        firstText: String,
        secondText: String,
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        defaultMask: Int,
    ) : this(7, onClick, firstText, modifier, secondText, enabled, changedFlags, defaultMask)

    /**
     * Fixes variant 6 for ProfileBlock. The texts are stored shuffled, with firstText in
     * modifierArg, secondText in subject and thirdText in content. invoke reads them back in that
     * order, so ProfileBlock still receives first, second and third. Here modifierArg holds a
     * String, not a Modifier.
     */
    constructor(
        firstText: String,
        secondText: String,
        thirdText: String,
        enabled: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        defaultMask: Int,
    ) : this(6, onClick, secondText, firstText, thirdText, enabled, changedFlags, defaultMask)

    /**
     * Fixes variant 0 for IconButton. The click callback goes in target and the interaction source
     * in subject. invoke restores IconButton's order of onClick, modifier, enabled,
     * interactionSource, content.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        content: @Composable () -> Unit,
        changedFlags: Int,
        defaultMask: Int,
    ) : this(0, onClick, interactionSource, modifier, content, enabled, changedFlags, defaultMask)

    /**
     * Fixes variant 2 for DismissibleNavigationDrawer. The slot named content holds drawerContent,
     * and subject holds the main content. invoke swaps them back, passing content first and
     * subject last.
     */
    constructor(
        drawerContent: @Composable () -> Unit,
        modifier: Modifier,
        drawerState: DrawerState,
        gesturesEnabled: Boolean,
        content: @Composable () -> Unit,
        changedFlags: Int,
        defaultMask: Int,
    ) : this(2, drawerState, content, modifier, drawerContent, gesturesEnabled, changedFlags, defaultMask)

    /**
     * Fixes variant 1 for Label. The tooltip label lambda goes in target and isPersistent in flag.
     */
    constructor(
        label: @Composable TooltipScope.() -> Unit,
        modifier: Modifier,
        interactionSource: MutableInteractionSource,
        isPersistent: Boolean,
        content: @Composable () -> Unit,
        changedFlags: Int,
        defaultMask: Int,
    ) : this(1, label, interactionSource, modifier, content, isPersistent, changedFlags, defaultMask)

    /**
     * Must run inside a composition. The opt-in lets the Material 3 calls in the branches compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
            // Any variant without its own branch, not only 7, falls to ToolBar and casts its slots
            // as Strings.
            when (variant) {
                0 -> IconButton(
                    target as () -> Unit,
                    modifierArg as Modifier,
                    flag,
                    subject as MutableInteractionSource,
                    content as @Composable () -> Unit,
                )

                1 -> Label(
                    target as @Composable TooltipScope.() -> Unit,
                    modifierArg as Modifier,
                    subject as MutableInteractionSource,
                    flag,
                    content as @Composable () -> Unit,
                )

                2 -> DismissibleNavigationDrawer(
                    content as @Composable () -> Unit,
                    modifierArg as Modifier,
                    target as DrawerState,
                    flag,
                    subject as @Composable () -> Unit,
                )

                // Variants 3, 4 and 5 differ only in how subject is cast. The variant given to the
                // slider constructor must match the runtime type of its state. For example, a
                // SliderState stored with variant 3 fails the cast to SliderPositions.
                3 -> (target as SliderDefaults).Track(
                    subject as SliderPositions,
                    modifierArg as Modifier,
                    content as SliderColors,
                    flag,
                )

                4 -> (target as SliderDefaults).Track(
                    subject as SliderState,
                    modifierArg as Modifier,
                    content as SliderColors,
                    flag,
                )

                5 -> (target as SliderDefaults).Track(
                    subject as RangeSliderState,
                    modifierArg as Modifier,
                    content as SliderColors,
                    flag,
                )

                6 -> ProfileBlock(
                    modifierArg as String,
                    subject as String,
                    content as String,
                    flag,
                    target as () -> Unit,
                )

                else -> ToolBar(
                    subject as String,
                    content as String,
                    modifierArg as Modifier,
                    flag,
                    target as () -> Unit,
                )
            }
    }

}
