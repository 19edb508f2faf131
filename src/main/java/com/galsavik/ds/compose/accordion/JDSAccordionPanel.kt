/*
 * Draws one collapsible accordion panel: a clickable list-block header, a body holding the panel's
 * children that animates open and shut, and an optional divider below it. The panel keeps no open
 * or closed state of its own. The caller passes isAccordionExpanded and an IAccordion, and a
 * header tap or suffix-button tap reports the toggle back through collapsed(index) or
 * expanded(index), so the caller can recompose with the new flag. All content is emitted inside
 * parentLayout, which decides what modifier the content receives. A disabled panel is dimmed and
 * its suffix button is disabled.
 */
package com.galsavik.ds.compose.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.divider.DividerAppearance
import com.galsavik.ds.compose.divider.DividerPadding
import com.galsavik.ds.compose.divider.JDSDivider
import com.galsavik.ds.compose.divider.PaddingPosition
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.listblock.SuffixProvider
import com.galsavik.ds.compose.listblock.SuffixType
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.core_icon.R

/**
 * Holds the settings for one panel, and Accordion renders it. The constructor is internal, so
 * instances are built only inside this module. parentLayout is given the content lambda and must
 * invoke it with a modifier, or nothing is drawn.
 */
class JDSAccordionPanel internal constructor(
    private val iconType: AccordionIconType = AccordionIconType.CHEVRON,
    internal val listBlockAttr: ListBlockAttr,
    private val parentLayout: @Composable (@Composable (modifier: Modifier) -> Unit) -> Unit,
    internal val children: (@Composable ColumnScope.() -> Unit),
    private val disabled: Boolean = false,
) {


    /**
     * This is a plain var, not Compose state, so writing to it never triggers a recomposition.
     * Accordion overwrites it from disabled on every call before reading it.
     */
    private var alpha = 1.0f

    @ExperimentalAnimationApi
    @Composable
    internal fun Accordion(
        isAccordionExpanded: Boolean, iAccordion: IAccordion,
        index: Int, showTop: Boolean, isLastItem: Boolean, hideLastItem: Boolean
    ) {
        // A disabled panel is drawn at 30% opacity, and an enabled one at full opacity.
        alpha = if (disabled) 0.3F else 1.0F
        parentLayout(@Composable { modifier ->
            var suffixProvider: SuffixProvider = SuffixNone()
            // A suffix is only shown when its type is BUTTON. For any other suffix type the header
            // gets SuffixNone and shows no suffix.
            if (listBlockAttr.suffix.type == SuffixType.BUTTON) {
                // The button toggles the panel the same way an un-overridden header tap does. With
                // CHEVRON it shows up when expanded and down when collapsed. Any other icon type
                // shows minus when expanded and add when collapsed.
                suffixProvider = SuffixButtonProvider(
                    buttonAttr = ButtonAttr(
                        kind = ButtonType.TERTIARY,
                        onClick = {
                            if (isAccordionExpanded)
                                iAccordion.collapsed(index)
                            else iAccordion.expanded(index)

                        },
                        icon = if (iconType == AccordionIconType.CHEVRON)
                            if (isAccordionExpanded) R.drawable.ic_jds_chevron_up else R.drawable.ic_jds_chevron_down
                        else
                            if (isAccordionExpanded) R.drawable.ic_jds_minus else R.drawable.ic_jds_add,
                        buttonSize = ButtonSize.MEDIUM, disabled = disabled
                    )
                )

            }
            // The alpha covers the header, the body and the divider together.
            Column(
                modifier = modifier
                    .testTag("JDSAccordion")
                    .alpha(alpha),
                verticalArrangement = Arrangement.Top,
            ) {
                // The interaction source is remembered so it survives recomposition. Passing
                // indication = null below means a header tap shows no ripple.
                val interactionSource = remember {
                    MutableInteractionSource()
                }

                JDSListBlock(
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // When onAccordionClick is set, it replaces the toggle. A header tap
                            // then never calls iAccordion, so that callback must change the
                            // expansion itself. The suffix button still toggles.
                            if (listBlockAttr.onAccordionClick == null) {
                                if (isAccordionExpanded)
                                    iAccordion.collapsed(index)
                                else iAccordion.expanded(index)
                            } else {
                                listBlockAttr.onAccordionClick?.invoke()
                            }
                        },
                    listBlockAttr.title,
                    listBlockAttr.prefix,
                    suffixProvider,
                    listBlockAttr.captionBlock,
                    listBlockAttr.titleBlock,
                    listBlockAttr.helperBlock,
                    listBlockAttr.children,
                    {
                        // The top slot is always handed to the list block, but it only emits
                        // listBlockAttr.top when showTop is true.
                        if (showTop) {
                            listBlockAttr.top(it)
                        }
                    },
                    listBlockAttr.verticalAlignment,
                    listBlockAttr.spacing,
                )

                // The body expands and shrinks vertically over the MEDIUM duration. Entrance
                // easing is used when opening and exit easing when closing.
                AnimatedVisibility(
                    visible = isAccordionExpanded,
                    enter = expandVertically(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.MEDIUM.value,
                            easing = JDSAnimation.ENTRANCE_EASE.value,
                        )
                    ),
                    exit = shrinkVertically(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.MEDIUM.value,
                            easing = JDSAnimation.EXIT_EASE.value,
                        )
                    )
                ) {
                    Column { children() }
                }

                // The divider is dropped only when this is the last item and hideLastItem is true.
                // In every other case, including a last item with hideLastItem false, the divider
                // is drawn.
                if (isLastItem && hideLastItem) return@Column

                JDSDivider(
                    Modifier,
                    appearance = DividerAppearance.HORIZONTAL,
                    padding = DividerPadding.XXS,
                    paddingPosition = PaddingPosition.All
                )
            }
        })
    }

}
